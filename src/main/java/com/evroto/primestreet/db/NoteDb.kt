package com.evroto.primestreet.db

import com.evroto.primestreet.model.referral.ReferralNote

class NoteDb {
    /**
     * Each call creates a new wrapper, but equal referral ids share one stored book.
     */
    companion object {
        /**
         * Instances of cached notes per referral
         */
        fun byReferral(referralId: String) = object : DbBook<ReferralNote>("referral_notes:$referralId") {}
    }
}
