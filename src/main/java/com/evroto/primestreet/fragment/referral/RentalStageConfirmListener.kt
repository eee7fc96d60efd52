/*
 * Closes the stage dialog and, unless the referral already is the stage given at construction,
 * opens a confirmation for moving it there. Cancel goes to RentalStagesLeasedCancel and Proceed
 * goes to RentalStagesLeasedProceed, which receives the fragment and the referral.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.R
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.getDisplayText

internal class RentalStageConfirmListener(
    private val stageDialog: MaterialDialog,
    private val referral: Referral,
    private val stage: ReferralStage,
    private val fragment: ReferralViewFragment
) : (ReferralStage) -> Unit {

    override fun invoke(stage: ReferralStage) {
        stageDialog.dismiss()
        // The check uses the stored stage, not the picked argument.
        if (!referral.isStage(this.stage)) {

            val dialog = MaterialDialog(fragment.requireContext())
            dialog.title(text = "Move Referral to ${this.stage.getDisplayText()}?")
            // The title shows the stored stage's display text, but this message names Leased
            // whatever that stage is.
            dialog.message(text = "Moving ${referral.displayName()} to Leased will start the closing submission process.")
            dialog.negativeButton(R.string.cancel, click = RentalStagesLeasedCancel(dialog))
            dialog.positiveButton(R.string.proceed, click = RentalStagesLeasedProceed(fragment, referral))
            dialog.show()
        }
    }
}
