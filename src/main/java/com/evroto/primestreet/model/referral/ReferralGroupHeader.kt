/*
 * Builds the header shown above one group of referrals: a count followed by a category label, and
 * a help dialog explaining that category. A caller creates it with the group size and one of the
 * four type constants from the companion object. displayText() turns those two values into styled
 * text, and showDialog() uses the type to pick one of four private builders. Each builder
 * assembles a title and a message with Spanner and shows them in a MaterialDialog that has a
 * single Done button. A type outside the four constants gets only the count from displayText() and
 * no dialog at all.
 */
package com.evroto.primestreet.model.referral

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.R

import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

/**
 * size is the number shown in bold before the label. type selects both the label and the dialog,
 * and is expected to be one of the TYPE_ constants below.
 */
class ReferralGroupHeader (val size: Int, val type: Int){

    /**
     * The bold StyleSpan uses SPAN_EXCLUSIVE_EXCLUSIVE, so it does not grow to cover text appended
     * later. For example, size 3 with TYPE_CLOSED gives "3 Referrals Closed" with only "3 " in
     * bold.
     */
    fun displayText(): SpannableStringBuilder = SpannableStringBuilder()
        .append(size.toString() + " ", StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).apply {
            // This when has no else branch, so a type outside the four constants leaves the text
            // as just the count and a space.
            when(type) {
                TYPE_READY_FOR_FOLLOW_UP -> append("Contacts ready for follow-up")
                TYPE_UP_TO_DATE -> append("Contacts up-to-date")
                TYPE_CLOSED -> append("Referrals Closed")
                TYPE_LONG_TERM_HOLD -> append("Referrals on Long-Term-Hold")
            }
        }

    /**
     * The when is used as a statement, so an unmatched type falls through and no dialog is shown.
     * ctx is passed on to the builders, which use it for resource colors and to create the dialog.
     */
    fun showDialog(ctx: Context) {
        when(type) {
            TYPE_READY_FOR_FOLLOW_UP -> {
                showReadyForFollowUpDialog(ctx)
            }
            TYPE_UP_TO_DATE -> {
                showUpToDateDialog(ctx)
            }
            TYPE_CLOSED -> {
                showClosedDialog(ctx)
            }
            TYPE_LONG_TERM_HOLD -> {
                showLongTermHoldDialog(ctx)
            }
        }
    }


    private fun showReadyForFollowUpDialog(ctx: Context) {
        val title = Spanner()
            .append("Ready For Follow-Up", Spans.bold(), Spans.center(), Spans.sizeSP(18))
        // The red and amber colors are looked up from app resources through ctx at build time. The
        // bullet spans are 25 wide, and some of them set Color.BLACK while others keep the default
        // color.
        val message = Spanner()
            .append("Referrals that are ready for follow-up will turn ", Spans.sizeSP(16))
            .append("red", Spans.bold(), Spans.sizeSP(16), Spans.foreground(ContextCompat.getColor(ctx, R.color.inActive)))
            .append(" showing up on the top of your screen. Update referrals at least ", Spans.sizeSP(16))
            .append("once a week", Spans.bold(), Spans.sizeSP(16))
            .append(" to keep Follow-Ups fresh and current. ", Spans.sizeSP(16))
            .append("Referrals that are Under Contract but past the scheduled Date of Sale will show as ", Spans.sizeSP(16))
            .append("amber", Spans.bold(), Spans.sizeSP(16), Spans.foreground(ContextCompat.getColor(ctx, R.color.referral_text_under_contratct_overdue)))
            .append(". Please update their stage or date.\n\n", Spans.sizeSP(16))
            .append("Updating Referrals\n\n",
                Spans.bold(),
                Spans.sizeSP(16)
            )
            .append("Updating referrals is a snap! Any of the following actions will successfully update your Follow-Ups:", Spans.sizeSP(16))
            .append("\n")
            .append("Call\n", Spans.bullet(25), Spans.sizeSP(16))
            .append("Send a Text Message\n", Spans.bullet(25, Color.BLACK), Spans.sizeSP(16))
            .append("Send an Email\n", Spans.bullet(25), Spans.sizeSP(16))
            .append("Add a Note\n", Spans.bullet(25, Color.BLACK), Spans.sizeSP(16))
            .append("Move in Funnel\n", Spans.bullet(25, Color.BLACK), Spans.sizeSP(16))
            .append("Edit Referral info\n", Spans.bullet(25, Color.BLACK), Spans.sizeSP(16))


        MaterialDialog(ctx).show {
            // title.toString() passes plain text, so any spans on the title Spanner do not reach
            // the dialog.
            title(text = title.toString())
            // The Spanner itself is passed as the message, so the sizes, colors and bullets set on
            // it are kept.
            message(text = message)
            // Done only dismisses the dialog; nothing about the referrals changes.
            positiveButton(text = "Done") {
                it.dismiss()
            }
        }
    }

    private fun showLongTermHoldDialog(ctx: Context) {
        val title = Spanner()
            .append("Long Term Hold", Spans.bold(), Spans.center(), Spans.sizeSP(18))
        // The same span instances are reused across the message parts
        val textSize = Spans.sizeSP(16)
        val bullet = Spans.bullet(25)
        // The 30-day inactivity period appears only in this help text and is not checked or
        // enforced anywhere in this class.
        val message = Spanner()
            .append("Have any referrals who won't be ready for a while? Place them on Long-Term Hold, where they'll be inactive for 30 days. You won't be penalized for not updating them while they're on Long-Term Hold. After 30 days, you'll be asked to update the referral again.\n\n", textSize)
            .append("This is Perfect for Referrals:\n\n", Spans.bold(), textSize)
            .append("Who need more time to build their credit\n", bullet, textSize)
            .append("Are in the market but aren't ready to start looking for a few months\n", bullet, textSize)
            .append("Anyone who you want to follow up with less than once a week\n", bullet, textSize)

        MaterialDialog(ctx).show {
            title(text = title.toString())
            message(text = message)
            positiveButton(text = "Done") {
                it.dismiss()
            }
        }
    }

    /**
     * The wording and the bullet list after "Updating Referrals" repeat the ready-for-follow-up
     * dialog, so a change to one list has to be made in both places to keep them the same.
     */
    private fun showUpToDateDialog(ctx: Context) {
        val title = Spanner()
            .append("Up-To-Date", Spans.bold(), Spans.center(), Spans.sizeSP(18))
        val message = Spanner()
            .append("Referrals that have been updated recently will show up crisp and clear. As time passes without an update, Referrals will begin to ", Spans.sizeSP(16))
            .append("fade", Spans.bold(), Spans.sizeSP(16), Spans.foreground(Color.GRAY))
            .append(". Update referrals at least ", Spans.sizeSP(16))
            .append("once a week", Spans.bold(), Spans.sizeSP(16))
            .append(" to keep Follow-Ups fresh and current.\n\n", Spans.sizeSP(16))
            .append("Updating Referrals\n\n",
                Spans.bold(),
                Spans.sizeSP(16)
            )
            .append("Updating referrals is a snap! Any of the following actions will successfully update your Follow-Ups:", Spans.sizeSP(16))
            .append("\n")
            .append("Call\n", Spans.bullet(25), Spans.sizeSP(16))
            .append("Send a Text Message\n", Spans.bullet(25, Color.BLACK), Spans.sizeSP(16))
            .append("Send an Email\n", Spans.bullet(25), Spans.sizeSP(16))
            .append("Add a Note\n", Spans.bullet(25, Color.BLACK), Spans.sizeSP(16))
            .append("Move in Funnel\n", Spans.bullet(25, Color.BLACK), Spans.sizeSP(16))
            .append("Edit Referral info\n", Spans.bullet(25, Color.BLACK), Spans.sizeSP(16))


        MaterialDialog(ctx).show {
            title(text = title.toString())
            message(text = message)
            positiveButton(text = "Done") {
                it.dismiss()
            }
        }
    }

    private fun showClosedDialog(ctx: Context) {
        val title = Spanner()
            .append("Closed", Spans.bold(), Spans.center(), Spans.sizeSP(18))
        // This message sets no foreground colors. Each bullet ends with a blank line, which spaces
        // out the three points.
        val message = Spanner()
            .append("If you are seeing this screen, it means you successfully closed a Referral from PrimeStreet. Congrats!\n\n", Spans.sizeSP(16))
            .append("A few things to note about closed Referrals...\n\n\n", Spans.sizeSP(16))
            .append("Closed Referrals will no longer display in your Follow-Ups.\n\n", Spans.bullet(25), Spans.sizeSP(16))
            .append("Closed Referrals no longer required any follow-up in the PrimeStreet app.\n\n", Spans.bullet(25), Spans.sizeSP(16))
            .append("Once a Referral is closed, the Referral will no longer be editable.\n\n", Spans.bullet(25), Spans.sizeSP(16))



        MaterialDialog(ctx).show {
            title(text = title.toString())
            message(text = message)
            positiveButton(text = "Done") {
                it.dismiss()
            }
        }
    }

    /**
     * The values 1 to 4 are matched in both displayText() and showDialog(). Adding a type
     * therefore needs a branch in each of those and a new dialog builder, or the new type will
     * show only a count and no dialog.
     */
    companion object {
        const val TYPE_READY_FOR_FOLLOW_UP = 1
        const val TYPE_UP_TO_DATE = 2
        const val TYPE_CLOSED = 3
        const val TYPE_LONG_TERM_HOLD = 4
    }
}
