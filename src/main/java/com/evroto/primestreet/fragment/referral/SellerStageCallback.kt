/*
 * Turns a seller stage pick into a confirmation: it closes the stage dialog and, unless the
 * referral already has the constructor's stage, asks whether to move it under contract, where
 * proceed reports it closed as under contract.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.R
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class SellerStageCallback(
    private val dialog: MaterialDialog,
    private val referral: Referral,
    private val stage: ReferralStage,
    private val fragment: ReferralFollowUpListFragment
) : (ReferralStage) -> Unit {
    override fun invoke(it: ReferralStage) {
        dialog.dismiss()
        if (!referral.isStage(stage)) {
            MaterialDialog(fragment.requireContext()).show {
                title(text = "Move Referral Under Contract?")
                message(text = "Moving ${referral.displayName()} to Under Contract will start the closing submission process.")
                // The receiver `this` is the new dialog, so cancel closes the confirmation, not
                // the dismissed stage dialog.
                negativeButton(R.string.cancel, click = SellerDismissCallback(this))
                positiveButton(R.string.proceed, click = SellerCloseContractCallback(fragment, referral))
            }
        }
    }
}
