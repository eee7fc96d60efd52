/*
 * Handles the seller Under Contract choice. The stage dialog is always closed first. Unless the
 * referral is already in the stage given at construction, a second dialog asks for confirmation
 * before the closing submission is started.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.R
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class SellerStagesUnderContractCallback(private val dialog: MaterialDialog, private val referral: Referral, private val stage: ReferralStage, private val fragment: ReferralListFragment) : (ReferralStage) -> Unit {
    override fun invoke(it: ReferralStage) {
        dialog.dismiss()
        if (!referral.isStage(stage)) {
            // The confirmation is built on the fragment's context, so requireContext throws if the
            // fragment is detached.
            val contractDialog = MaterialDialog(fragment.requireContext())
                    .title(text = "Move Referral Under Contract?")
                    .message(text = "Moving " + referral.displayName() + " to Under Contract will start the closing submission process.")
                    .negativeButton(R.string.cancel) {
                        it.dismiss()
                    }
                    .positiveButton(R.string.proceed) {
                        // Proceed passes the referral, the "under_contract" key and its type to
                        // the listener's close handler. The stage is not set here, and nothing
                        // happens without a listener.
                        fragment.listener?.onReferralClosed(referral, "under_contract", referral.type())
                    }

            contractDialog.show()
        }
    }

}
