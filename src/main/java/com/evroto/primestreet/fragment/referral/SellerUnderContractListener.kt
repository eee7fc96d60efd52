/*
 * Closes the stage dialog and, unless the referral already is the stored stage, asks whether to
 * move it Under Contract. Cancel only closes the confirmation; Proceed goes to
 * SellerUnderContractProceedListener with the fragment and the referral.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.R
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class SellerUnderContractListener(
    private val stageDialog: MaterialDialog,
    private val referral: Referral,
    private val stage: ReferralStage,
    private val fragment: ReferralViewFragment
) : (ReferralStage) -> Unit {

    override fun invoke(view: ReferralStage) {
        stageDialog.dismiss()
        // Here stage means the constructor property because the parameter is named view, so the
        // picked stage is never compared.
        if (!referral.isStage(stage)) {
            val dialog = MaterialDialog(fragment.requireContext())
            dialog.title(text = "Move Referral Under Contract?")
            dialog.message(text = "Moving ${referral.displayName()} to Under Contract will start the closing submission process.")
            dialog.negativeButton(R.string.cancel, click = SellerUnderContractCancelListener(dialog))
            dialog.positiveButton(R.string.proceed, click = SellerUnderContractProceedListener(fragment, referral))
            dialog.show()
        }
    }
}
