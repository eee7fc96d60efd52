/*
 * Converts referral types to option indexes and label strings, and turns a label back into a type.
 */
package com.evroto.primestreet.model.referral

/**
 * Indexes follow declaration order, so a non-null value gets its ordinal. Null gets -1.
 */
fun ReferralType?.optionIndex() =
    when (this) {
        ReferralType.BUYER -> 0
        ReferralType.SELLER -> 1
        ReferralType.RENTAL -> 2
        null -> -1
    }

fun ReferralType.displayText() =
        when (this) {
            ReferralType.BUYER -> "Buyer"
            ReferralType.SELLER -> "Seller"
            ReferralType.RENTAL -> "Renter"
        }

/**
 * Any string except "Renter" or "Seller" falls back to BUYER. This includes "Buyer" and unknown
 * text. As a result, displayText().toReferralType() returns the original type.
 */
fun String.toReferralType() =
        when (this) {
            "Renter" -> ReferralType.RENTAL
            "Seller" -> ReferralType.SELLER
            else -> ReferralType.BUYER
        }
