/*
 * Declares a single shared DbBook typed to Referral under "referrals".
 */
package com.evroto.primestreet.db

import com.evroto.primestreet.model.referral.Referral

object ReferralDb: DbBook<Referral>("referrals")
