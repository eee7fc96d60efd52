/*
 * Handles a stage pick from a selection dialog when the target is Closed: it closes the picker
 * and, only when the referral is not already in the held stage, asks for confirmation before
 * handing the referral to the fragment's listener to start the closing submission.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.R
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.getDisplayText

internal class ClosedStageSelected(
    private val selectionDialog: MaterialDialog,
    private val referral: Referral,
    private val stage: ReferralStage,
    private val fragment: ReferralFollowUpListFragment
) : (ReferralStage) -> Unit {

    /**
     * Dismiss dialog. If the stage actually changes, show confirmation dialog. Move to Closing
     * Submission process if they confirm.
     */
    override fun invoke(stage: ReferralStage) {
        selectionDialog.dismiss()
        // The check uses the stage given at construction, not the argument passed to invoke.
        if (!referral.isStage(this.stage)) {
            MaterialDialog(fragment.requireContext()).show {
                title(text = "Move Referral to ${this@ClosedStageSelected.stage.getDisplayText()}?")
                message(
                    text = "Moving ${referral.displayName()}" +
                        " to Closed will start the closing submission process."
                )
                negativeButton(R.string.cancel) { dismiss() }
                positiveButton(R.string.proceed) {
                    // Passes the status string "closed"; when no listener is set, confirming does
                    // nothing.
                    fragment.listener?.onReferralClosed(referral, "closed", referral.type())
                }
            }
        }
    }
}
