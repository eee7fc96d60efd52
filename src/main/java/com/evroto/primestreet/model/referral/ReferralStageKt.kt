/*
 * Maps each ReferralStage to three things used when showing a referral: whether it counts as
 * active, which drawable icon it gets, and its label text. All three are exhaustive `when`
 * expressions with no `else`, so adding a stage will not compile until all three are updated.
 */
package com.evroto.primestreet.model.referral

import com.evroto.primestreet.R

/**
 * Eleven stages exist. CLOSED, REMOVED, LONG_TERM_HOLD and UNDER_CONTRACT return false, and the
 * other seven return true.
 */
fun ReferralStage.isActive() =
    when (this) {
        ReferralStage.AWAITING_FOLLOWUP -> true
        ReferralStage.OFFER_MADE -> true
        ReferralStage.SHOWN_HOMES -> true
        ReferralStage.SPOKEN_WITH -> true
        ReferralStage.MET_WITH_SELLER -> true
        ReferralStage.LEASED -> true
        ReferralStage.CLOSED -> false
        ReferralStage.REMOVED -> false
        ReferralStage.LISTED_HOME -> true
        ReferralStage.LONG_TERM_HOLD -> false
        ReferralStage.UNDER_CONTRACT -> false
    }

/**
 * Some icons are shared: LEASED and CLOSED both use the money bill, and OFFER_MADE and LISTED_HOME
 * both use the price tag.
 */
val ReferralStage.iconId: Int
    get() = when (this) {
        ReferralStage.AWAITING_FOLLOWUP -> R.drawable.ic_bubble
        ReferralStage.OFFER_MADE -> R.drawable.ic_price_tag
        ReferralStage.SHOWN_HOMES -> R.drawable.ic_home
        ReferralStage.SPOKEN_WITH -> R.drawable.ic_spoken_with
        ReferralStage.MET_WITH_SELLER -> R.drawable.ic_met_with_seller
        ReferralStage.LEASED -> R.drawable.ic_money_bill
        ReferralStage.CLOSED -> R.drawable.ic_money_bill
        ReferralStage.REMOVED -> R.drawable.ic_delete
        ReferralStage.LISTED_HOME -> R.drawable.ic_price_tag
        ReferralStage.LONG_TERM_HOLD -> R.drawable.ic_user_clock_solid
        ReferralStage.UNDER_CONTRACT -> R.drawable.ic_contract
    }

/**
 * Only OFFER_MADE and UNDER_CONTRACT use infoText, which is appended after a space, for example
 * "Under Contract 5/1". Every other stage ignores it.
 */
fun ReferralStage.getDisplayText(infoText: String? = ""): String = when (this) {
    ReferralStage.AWAITING_FOLLOWUP -> "Received"
    ReferralStage.OFFER_MADE -> "Made Offer $infoText"
    ReferralStage.SHOWN_HOMES -> "Met or Showed Homes"
    ReferralStage.SPOKEN_WITH -> "Spoken With"
    ReferralStage.MET_WITH_SELLER -> "Met With Seller"
    ReferralStage.LEASED -> "Leased"
    ReferralStage.CLOSED -> "Closed"
    ReferralStage.REMOVED -> "Remove"
    ReferralStage.LISTED_HOME -> "Listed Home"
    ReferralStage.LONG_TERM_HOLD -> "Long Term Hold"
    ReferralStage.UNDER_CONTRACT -> "Under Contract $infoText"
}
