package com.evroto.primestreet.model.notification

/**
 * The kinds of push message, each with the raw `notification_type` value that names it.
 */
enum class NotificationType(val key: String) {
    NEW_OPPORTUNITY("NEW_OPPORTUNITY"),
    OPPORTUNITY_LOST("OPPORTUNITY_LOST"),
    LONG_TERM_UPDATE("LONG_TERM_UPDATE"),
    ADVANCE_REFERRAL_REMINDER("ADVANCE_REFERRAL_REMINDER"),
    REFERRAL_UPDATE_REMINDER("REFERRAL_UPDATE_REMINDER")
}
