/*
 * Declares the callbacks a host implements to react to actions on a referral. Stage actions such
 * as closing or adjusting the sale date pass the referral, an action string and a ReferralType;
 * note and removal actions pass only the referral id. Contact actions pass either a whole email or
 * phone list or a single chosen item.
 */
package com.evroto.primestreet.model.referral

import com.evroto.primestreet.model.ContactEmail
import com.evroto.primestreet.model.ContactPhone
import com.evroto.primestreet.model.UserData

interface ReferralInteractionListener {
    fun onAdjustSaleDateClicked(
        referral: Referral,
        mAction: String,
        type: ReferralType
    )

    fun onNewReferral(referral: Referral, type: ReferralType)

    fun onAddNoteClicked(referralId: String)

    fun onMoreNotesClicked(
        userData: UserData,
        referralId: String
    )

    fun onMailClicked(emailList: List<ContactEmail>)

    fun onPhoneClicked(phoneList: List<ContactPhone>)
    fun onEmailItemClicked(contactEmail: ContactEmail)

    fun onPhoneItemClicked(contactPhone: ContactPhone)

    fun onTextClicked(phoneList: List<ContactPhone>)

    fun onVideoClicked(phoneList: List<ContactPhone>)

    fun onReferralClosed(
        referral: Referral,
        mAction: String,
        type: ReferralType
    )

    fun onReferralRemoved(referralId: String)

    fun onReferralLongTermHold(referral: Referral)

    fun onReferralIdChanged(id: String)
}
