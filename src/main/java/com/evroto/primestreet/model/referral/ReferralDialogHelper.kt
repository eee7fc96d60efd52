/*
 * Decides, from a stage change on an opportunity, which referral type to return, or null when none
 * applies.
 */
package com.evroto.primestreet.model.referral

class ReferralDialogHelper(var opportunityId: String = "",
                           var buyerId: String? = null,
                           var sellerId: String? = null,
                           var newStage: ReferralStage?,
                           var previousStage: ReferralStage?,
                           var hasSeenDialog: Boolean = false) {

    companion object {
        const val TAG = "RefDialogHelper"
    }

    /**
     * Returns BUYER only when moving into SHOWN_HOMES from a different non-null stage with a buyer
     * and no seller. Returns SELLER for the mirror case into MET_WITH_SELLER. Returns null once
     * hasSeenDialog is true or when either stage is null.
     */
    public fun dialogType(): ReferralType? {
        if (hasSeenDialog) return null
        if (newStage != null && previousStage != null) {
            if (newStage == ReferralStage.SHOWN_HOMES) {
                if (previousStage != ReferralStage.SHOWN_HOMES && buyerId != null && sellerId == null) {
                    return ReferralType.BUYER
                }
            } else if (newStage == ReferralStage.MET_WITH_SELLER) {
                if (previousStage != ReferralStage.MET_WITH_SELLER && buyerId == null && sellerId != null) {
                    return ReferralType.SELLER
                }
            }
        }
        return null
    }
}
