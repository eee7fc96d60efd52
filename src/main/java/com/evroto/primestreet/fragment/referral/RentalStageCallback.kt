/*
 * Turns a rental stage pick into a confirmation: it closes the stage dialog and, unless the
 * referral already has the constructor's stage, opens a dialog whose buttons either cancel or
 * report the referral as leased.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.R
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.getDisplayText

internal class RentalStageCallback(
    private val dialog: MaterialDialog,
    private val referral: Referral,
    private val stage: ReferralStage,
    private val fragment: ReferralFollowUpListFragment
) : (ReferralStage) -> Unit {
    override fun invoke(it: ReferralStage) {
        dialog.dismiss()
        if (!referral.isStage(stage)) {
            MaterialDialog(fragment.requireContext()).show {
                title(text = "Move Referral to ${stage.getDisplayText()}?")
                message(text = "Moving ${referral.displayName()} to Leased will start the closing submission process.")
                // `this` is the new confirmation dialog, so cancel closes it rather than the
                // already dismissed stage dialog.
                negativeButton(R.string.cancel, click = RentalDismissCallback(this))
                positiveButton(R.string.proceed, click = RentalCloseLeasedCallback(fragment, referral))
            }
        }
    }
}
