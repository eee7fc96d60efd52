/*
 * Closes the stage dialog and, when the referral is not yet the stage given at construction, asks
 * the user to confirm moving it there. Cancel only dismisses the confirmation; Proceed hands the
 * referral to SellerClosedProceedListener.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.R
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.getDisplayText

internal class SellerClosedListener(
    private val stageDialog: MaterialDialog,
    private val referral: Referral,
    private val stage: ReferralStage,
    private val fragment: ReferralViewFragment
) : (ReferralStage) -> Unit {

    override fun invoke(stage: ReferralStage) {
        stageDialog.dismiss()
        // Uses the stored stage rather than the picked argument. If the referral is already at
        // that stage, no dialog opens and only the stage dialog closes.
        if (!referral.isStage(this.stage)) {
            val dialog = MaterialDialog(fragment.requireContext())
            dialog.title(text = "Move Referral to ${this.stage.getDisplayText()}?")
            dialog.message(text = "Moving ${referral.displayName()} to Closed will start the closing submission process.")
            dialog.negativeButton(R.string.cancel, click = SellerClosedCancelListener(dialog))
            dialog.positiveButton(R.string.proceed, click = SellerClosedProceedListener(fragment, referral))
            dialog.show()
        }
    }
}
