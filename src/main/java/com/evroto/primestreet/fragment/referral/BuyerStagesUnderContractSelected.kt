/*
 * Mirrors BuyerStagesClosedSelected for Under Contract. It closes the stage picker and, if the
 * referral is not already in the constructed stage, asks for confirmation before reporting an
 * "under_contract" close.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.R
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class BuyerStagesUnderContractSelected(
        val stageDialog: MaterialDialog,
        val referral: Referral,
        val stage: ReferralStage,
        val fragment: ReferralViewFragment
) : (ReferralStage) -> Unit {
    /**
     * The picked stage argument is unused; the check relies on the stage fixed at construction.
     */
    override fun invoke(it: ReferralStage) {
        stageDialog.dismiss()
        if (!referral.isStage(stage)) {
            MaterialDialog(fragment.requireContext()).show {
                title(text = "Move Referral Under Contract?")
                message(text = "Moving ${referral.displayName()} to Under Contract will " +
                        "start the closing submission process.")
                negativeButton(R.string.cancel, click = BuyerStagesUnderContractCancel(this))
                positiveButton(R.string.proceed, click = BuyerStagesUnderContractProceed(fragment, referral))
            }
        }
    }
}
