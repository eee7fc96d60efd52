/*
 * Handles a Long Term Hold pick. After closing the picker, it either shows a Continue/Do Nothing
 * warning or calls the listener's onReferralLongTermHold directly.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class BuyerStagesStageSelected(
    val stageDialog: MaterialDialog,
    val referral: Referral,
    val stage: ReferralStage,
    val fragment: ReferralViewFragment
) : (ReferralStage) -> Unit {

    override fun invoke(it: ReferralStage) {
        stageDialog.dismiss()
        // The warning appears if the referral is already in the constructed stage or if
        // longTermHoldOver is set. LongTermHoldReminderCheck sets that flag at 30% and at least
        // four holds: 4 of 12 gives 33% and sets it, while 4 of 14 gives 28% and clears it.
        if (referral.isStage(stage) || fragment.longTermHoldOver) {
            MaterialDialog(fragment.requireContext()).show {
                title(text = "Long Term Hold")
                message(text = "Placing too many referrals on Long Term Hold will hurt " +
                        "your agent score. Would you like to continue?")
                // Both buttons receive `this`, the warning dialog, so they dismiss it and not the
                // picker.
                positiveButton(text = "Continue", click = BuyerStagesLongTermHoldContinue(this, fragment, referral))
                negativeButton(text = "Do Nothing", click = BuyerStagesLongTermHoldCancel(this))
            }
        } else {
            fragment.listener?.onReferralLongTermHold(referral)
        }
    }
}
