/*
 * Callback that receives a referral's id once a note is added to it.
 */
package com.evroto.primestreet.fragment.referral

interface ReferralNoteListener {
    fun onNoteAdded(referralId: String)
}
