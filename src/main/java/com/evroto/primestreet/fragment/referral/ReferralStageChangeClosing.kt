/*
 * Handles a stage pick that leads toward closing. It always dismisses the picker dialog, and only
 * if the referral is not yet at the configured stage does it ask for confirmation in a second
 * dialog. Cancel and proceed go to separate callback objects, and proceed receives the fragment
 * and referral to carry the move forward.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.R
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.getDisplayText

internal class ReferralStageChangeClosing(private val dialog: MaterialDialog,
                                          private val referral: Referral,
                                          private val stage: ReferralStage,
                                          private val fragment: ReferralListFragment) : (ReferralStage) -> Unit {
    /**
     * The picked stage is ignored; the comparison uses the stage passed to the constructor.
     */
    override fun invoke(selectedStage: ReferralStage) {
        dialog.dismiss()
        if (!referral.isStage(stage)) {
            val context = fragment.requireContext()

            MaterialDialog(context).apply {
                title(text = "Move Referral to ${stage.getDisplayText()}?")
                message(text = "Moving ${referral.displayName()} to Closed will start the closing submission process.")
                negativeButton(R.string.cancel, click = SellerStagesClosedCancelCallback(
                        dialog = this))
                positiveButton(R.string.proceed, click = SellerStagesClosedProceedCallback(
                        fragment = fragment, referral = referral))
            }.show()
        }
    }
}
