/*
 * Defines the fixed set of daily notification kinds. Each kind carries a plain-text header and
 * builds its own bold, coloured label through displaySpanner. Colours are looked up from the
 * Context passed in, so each call builds a new Spanner from the current resources. Adding a kind
 * means adding a constant with both a header and a displaySpanner override.
 */
package com.evroto.primestreet.model.notification

import android.content.Context
import com.evroto.primestreet.R
import lt.neworld.spanner.Span
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

/**
 * header is plain text, separate from the text displaySpanner draws, and the two can differ: the
 * auto-pause kinds use "Auto Paused" here but show "Auto Pause Warning".
 */
enum class DailyNotificationType(val header: String) {

    /**
     * The four AUTO_PAUSE_WARNING constants have the same header and the same label, so only their
     * name or ordinal tells them apart.
     */
    AUTO_PAUSE_WARNING_13("Auto Paused") {
        override fun displaySpanner(ctx: Context): Spanner {
            return Spanner().append(
                "Auto Pause Warning", Spans.bold(),
                Spans.foreground(ctx.getColor(R.color.mediumGray))
            )

        }
    },
    AUTO_PAUSE_WARNING_12("Auto Paused") {
        override fun displaySpanner(ctx: Context): Spanner {
            return Spanner().append(
                "Auto Pause Warning", Spans.bold(),
                Spans.foreground(ctx.getColor(R.color.mediumGray))
            )

        }
    },
    AUTO_PAUSE_WARNING_11("Auto Paused") {
        override fun displaySpanner(ctx: Context): Spanner {
            return Spanner().append(
                "Auto Pause Warning", Spans.bold(),
                Spans.foreground(ctx.getColor(R.color.mediumGray))
            )

        }
    },
    AUTO_PAUSE_WARNING_10("Auto Paused") {
        override fun displaySpanner(ctx: Context): Spanner {
            return Spanner().append(
                "Auto Pause Warning", Spans.bold(),
                Spans.foreground(ctx.getColor(R.color.mediumGray))
            )

        }
    },
    /**
     * The label is built from two appends: the "Under Contract: " prefix in mediumGray, then "1
     * Day Past" in the inActive colour, each with its own bold span.
     */
    UNDER_CONTRACT_1_DAY_PAST("Under Contract: 1 Day Past") {
        override fun displaySpanner(ctx: Context): Spanner {
            return Spanner().append(
                "Under Contract: ", Spans.bold(),
                Spans.foreground(ctx.getColor(R.color.mediumGray))
            )
                .append(
                    "1 Day Past", Spans.bold(),
                    Spans.foreground(ctx.getColor(R.color.inActive))
                )

        }
    },

    OVERDUE_REFERRAL_REMINDER("Overdue Referral Reminder") {
        override fun displaySpanner(ctx: Context): Spanner {
            return Spanner().append(
                "Overdue Referral Reminder", Spans.bold(),
                Spans.foreground(ctx.getColor(R.color.mediumGray))
            )

        }
    },


    LONG_TERM_HOLD("Long Term Hold") {
        override fun displaySpanner(ctx: Context): Spanner {
            return Spanner().append(
                "Long Term Hold", Spans.bold(),
                Spans.foreground(ctx.getColor(R.color.mediumGray))
            )

        }
    },

    /**
     * New, accepted and test referrals use the primary colour. Missed referrals and the past-due
     * part above use inActive, and the rest use mediumGray.
     */
    NEW_REFERRAL("New Referral") {
        override fun displaySpanner(ctx: Context): Spanner {
            return Spanner().append(
                "New Referral", Spans.bold(),
                Spans.foreground(ctx.getColor(R.color.primary))
            )

        }
    },

    MISSED_REFERRAL("Missed Referral") {
        override fun displaySpanner(ctx: Context): Spanner {
            return Spanner().append(
                "Missed Referral", Spans.bold(),
                Spans.foreground(ctx.getColor(R.color.inActive))
            )

        }
    },

    NEW_ACCEPTED_REFERRAL("New Accepted Referral") {
        override fun displaySpanner(
            ctx: Context,
        ): Spanner {
            return Spanner().append(
                "New Accepted Referral", Spans.bold(),
                Spans.foreground(ctx.getColor(R.color.primary))
            )
        }
    },

    FORCE_ASSIGNED_REFERRAL("Force Assigned Referral") {
        override fun displaySpanner(ctx: Context): Spanner {
            return Spanner().append(
                "Force Assigned Referral", Spans.bold(),
                Spans.foreground(ctx.getColor(R.color.mediumGray))
            )
        }
    },

    /**
     * The semicolon after the last constant is required because the enum goes on to declare a
     * member.
     */
    TEST_NEW_REFERRAL("Test New Referral"){
        override fun displaySpanner(ctx: Context): Spanner {
            return Spanner().append(
                "Test New Referral", Spans.bold(),
                Spans.foreground(ctx.getColor(R.color.primary))
            )
        }
    };


    /**
     * Being abstract, every constant must give its own body, or the enum will not compile. Each
     * call builds a fresh Spanner, so callers may change the result without affecting other calls.
     */
    abstract fun displaySpanner(ctx: Context): Spanner

}
