/*
 * Runs when Closed is picked in the stage picker. It closes the picker and, unless the referral is
 * already in that stage, opens a confirmation dialog whose Proceed button reports the close to the
 * fragment's listener.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.R
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.getDisplayText

internal class BuyerStagesClosedSelected(
    val stageDialog: MaterialDialog,
    val referral: Referral,
    val stage: ReferralStage,
    val fragment: ReferralViewFragment
) : (ReferralStage) -> Unit {
    /**
     * The picked stage argument is ignored; the stage fixed at construction decides the check.
     */
    override fun invoke(it: ReferralStage) {
        stageDialog.dismiss()
        if (!referral.isStage(stage)) {
            MaterialDialog(fragment.requireContext()).show {
                title(text = "Move Referral to ${stage.getDisplayText()}?")
                message(text = "Moving ${referral.displayName()} to Closed will start " +
                        "the closing submission process.")
                // Here `this` is the new confirmation dialog, so Cancel dismisses it rather than
                // the already closed stage picker.
                negativeButton(R.string.cancel, click = BuyerStagesClosedCancel(this))
                positiveButton(R.string.proceed, click = BuyerStagesClosedProceed(fragment, referral))
            }
        }
    }
}
