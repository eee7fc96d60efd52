/*
 * Stages an onboarding flow can reach, starting from NOT_STARTED.
 */
package com.evroto.primestreet.model.nav

enum class OnboardingStage {
    NOT_STARTED,
    INVITE_CODE_REDEEMED,
    NAME_CONFIRMED,
    PASSWORD_CONFIRMED,
    COVERAGE_SET,
    SCHEDULE_SET,
    PRICE_RANGE_SET
}
