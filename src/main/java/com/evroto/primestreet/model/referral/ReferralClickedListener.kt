/*
 * Callback for a tapped referral, passing its ids, editability and type.
 */
package com.evroto.primestreet.model.referral

interface ReferralClickedListener {
    fun onReferralClicked(referralId: String, opportunityId : String, isEditable : Boolean, referralType : ReferralType)
}
