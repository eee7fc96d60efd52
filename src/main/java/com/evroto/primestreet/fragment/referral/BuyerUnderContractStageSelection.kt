/*
 * Dismisses the stage picker and, unless the referral is already at the constructor's stage, shows
 * a confirmation whose Proceed button reports the referral to the fragment's listener as
 * "under_contract". The stage given to invoke is not read.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.R
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

class BuyerUnderContractStageSelection(private val dialog: MaterialDialog, private val referral: Referral,
                private val stage: ReferralStage, private val fragment: ReferralListFragment)
    : (ReferralStage) -> Unit {

    override fun invoke(it: ReferralStage) {
        // Dismissal happens before the check, so reselecting the current stage just closes the
        // picker.
        dialog.dismiss()
        if (!referral.isStage(stage)) {
            val confirm = MaterialDialog(fragment.requireContext())
            confirm.title(text = "Move Referral Under Contract?")
            confirm.message(
                text = "Moving ${referral.displayName()} to Under Contract will " +
                        "start the closing submission process."
            )
            confirm.negativeButton(R.string.cancel) {
                confirm.dismiss()
            }
            confirm.positiveButton(R.string.proceed) {
                // Cancel only closes the confirmation; this report is sent only on Proceed, using
                // the referral's own type.
                fragment.listener?.onReferralClosed(
                    referral, "under_contract", referral.type()
                )
            }
            confirm.show()
        }
    }
}
