/*
 * Kinds of referral note; ReferralNote uses GENERAL by default.
 */
package com.evroto.primestreet.model.referral

enum class ReferralNoteType {
    GENERAL,
    STAGE_CHANGE
}
