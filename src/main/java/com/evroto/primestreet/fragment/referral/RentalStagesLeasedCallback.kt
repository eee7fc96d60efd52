/*
 * Handles the rental Leased choice. The stage dialog is always closed first. Unless the referral
 * is already in the stage given at construction, a second dialog asks for confirmation before the
 * closing submission is started.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.R
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.getDisplayText

internal class RentalStagesLeasedCallback(private val dialog: MaterialDialog, private val referral: Referral, private val stage: ReferralStage, private val fragment: ReferralListFragment) : (ReferralStage) -> Unit {
    override fun invoke(it: ReferralStage) {
        dialog.dismiss()
        if (!referral.isStage(stage)) {
            // The confirmation is a new dialog built on the fragment's context, so requireContext
            // throws if the fragment is no longer attached.
            val leasedDialog = MaterialDialog(fragment.requireContext())
                    .title(text = "Move Referral to " + stage.getDisplayText() + "?")
                    .message(text = "Moving " + referral.displayName() + " to Leased will start the closing submission process.")
                    .negativeButton(R.string.cancel) {
                        it.dismiss()
                    }
                    .positiveButton(R.string.proceed) {
                        // Proceed passes the referral, the "leased" key and the referral's type to
                        // the listener's close handler. The referral's stage is not set here, and
                        // nothing happens if there is no listener.
                        fragment.listener?.onReferralClosed(referral, "leased", referral.type())
                    }

            leasedDialog.show()
        }
    }

}
