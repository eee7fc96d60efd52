/*
 * Dismisses the stage picker and, unless the referral already sits at the stage fixed at
 * construction, asks the user to confirm before reporting the referral to the fragment's listener
 * as "closed". The ReferralStage passed to invoke is not read; the constructor's stage drives both
 * the check and the confirmation title.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.R
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.getDisplayText

class BuyerStageSelection(private val dialog: MaterialDialog, private val referral: Referral,
                          private val stage: ReferralStage, private val fragment: ReferralListFragment)
    : (ReferralStage) -> Unit {

    override fun invoke(it: ReferralStage) {
        // The picker closes first in every case, so picking the current stage simply closes it.
        dialog.dismiss()
        if (!referral.isStage(stage)) {
            val confirm = MaterialDialog(fragment.requireContext())
            confirm.title(text = "Move Referral to ${stage.getDisplayText()}?")
            confirm.message(
                text = "Moving ${referral.displayName()} to Closed will " +
                        "start the closing submission process."
            )
            confirm.negativeButton(R.string.cancel) {
                confirm.dismiss()
            }
            confirm.positiveButton(R.string.proceed) {
                // Runs only on Proceed; with no listener set, nothing is reported.
                fragment.listener?.onReferralClosed(
                    referral, "closed", referral.type()
                )
            }
            confirm.show()
        }
    }
}
