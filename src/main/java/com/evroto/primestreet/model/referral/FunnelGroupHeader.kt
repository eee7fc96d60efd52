/*
 * Builds the text shown in a funnel group header and a help dialog that explains how referrals
 * fade. displayText formats the stored count. showDialog builds styled text with Spanner and shows
 * it in a MaterialDialog tied to the given context.
 */
package com.evroto.primestreet.model.referral

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.afollestad.materialdialogs.MaterialDialog
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans.bold
import lt.neworld.spanner.Spans.bullet
import lt.neworld.spanner.Spans.center
import lt.neworld.spanner.Spans.foreground
import lt.neworld.spanner.Spans.sizeSP

public class FunnelGroupHeader (
        private var referralCount: Int = 0
) {
    fun displayText(): SpannableStringBuilder {
        val text = SpannableStringBuilder();
        // With SPAN_EXCLUSIVE_EXCLUSIVE, the bold span does not spread over the text appended
        // after it. Example: a count of 1 gives a bold "1" followed by " Referral in your funnel",
        // while 0 or 3 give "Referrals".
        text.append(referralCount.toString(), StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(" ${if (referralCount == 1) ("Referral") else ("Referrals")} in your funnel");
        return text;
    }

    fun showDialog(ctx : Context) {
        val title = Spanner().append("Your Sales Funnel", bold(), center(), sizeSP(18));
        // Each span argument styles only the text in its own append call, so sizeSP(16) is
        // repeated on every piece. Each bulleted item ends with a newline so that each bullet
        // covers one line.
        val body = Spanner()
            .append("Referrals that have been updated recently will show up crisp and clear. As time passes without an update, Referrals will begin to ", sizeSP(16))
                .append("fade", bold(), sizeSP(16), foreground(Color.GRAY))
                .append(". Update Referrals at least ", sizeSP(16))
                .append("once a week", bold(),  sizeSP(16))
                .append(" to keep Follow-Ups fresh and current.\n\n", sizeSP(16))
            .append("Updating Referrals\n\n", bold(), sizeSP(16))
                .append("Updating Referrals is a snap! Any of the following actions will successfully update your Follow-Ups:", sizeSP(16))
                .append("\n")
                .append("Call\n", bullet(25), sizeSP(16))
                .append("Send a Text Message\n", bullet(25, Color.BLACK), sizeSP(16))
                .append("Send an Email\n", bullet(25), sizeSP(16))
                .append("Add a Note\n", bullet(25, Color.BLACK), sizeSP(16))
                .append("Move in Funnel\n", bullet(25, Color.BLACK), sizeSP(16))
                .append("Edit Referral Info\n", bullet(25, Color.BLACK), sizeSP(16))
        // show builds and displays the dialog in one call. The Done button's handler dismisses it.
        MaterialDialog(ctx).show {
            title(text = title.toString());
            message(text = body);
            positiveButton(text = "Done") {
                dismiss()
            }
        }
    }
}
