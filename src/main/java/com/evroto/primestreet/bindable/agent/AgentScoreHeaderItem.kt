/*
 * Renders a list header row for an agent's score that shows one of two titles and icons, and on
 * tap logs an analytics event and opens an explanatory dialog. The boolean given at construction
 * picks the variant everywhere: star icon, grades title and grade dialog when true; trophy icon,
 * levels title and level dialog when false. Groupie inflates the layout from getLayout, wraps it
 * with initializeViewBinding and then calls bind, which sets the text and icon and installs the
 * click listener. Each dialog builds a styled message by appending tinted icon rows and paragraphs
 * to a Spanner, then shows it in a MaterialDialog with one dismissing button.
 */
package com.evroto.primestreet.bindable.agent

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.AgentScoreHeaderItemBinding
import com.xwray.groupie.viewbinding.BindableItem

import lt.neworld.spanner.ImageSpan
import lt.neworld.spanner.Span
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

/**
 * The context is kept for the item's lifetime and is used both for the analytics instance and to
 * build the dialogs, so it must be able to host a dialog window; newAgentBonus never changes after
 * construction, so the variant is fixed per item.
 */
class AgentScoreHeaderItem(private val ctx: Context, private val newAgentBonus: Boolean) : BindableItem<AgentScoreHeaderItemBinding>() {

    /**
     * This may run again for the same item whenever its row is rebound, so everything here is set
     * unconditionally, and the new click listener replaces any earlier one on the container rather
     * than adding to it.
     */
    override fun bind(viewBinding: AgentScoreHeaderItemBinding, position: Int) {

        // Example: newAgentBonus true gives the star icon and the grades title; false gives the
        // trophy icon and the levels title.
        val drawableId = if (newAgentBonus) R.drawable.ic_star_24dp else R.drawable.ic_trophy_24dp

        if(newAgentBonus){
            viewBinding.textTitle.setText(R.string.grades_and_percentages_info)
        } else {
            viewBinding.textTitle.setText(R.string.levels_and_percentages_info)
        }
        viewBinding.imageScoreType.setImageResource(drawableId)



        // The analytics call sits in its own try, so any exception while building or logging the
        // event is printed and swallowed, and the dialog below still opens on every tap.
        viewBinding.container.setOnClickListener {
            try {
                FirebaseAnalytics.getInstance(ctx).logEvent("button_press", Bundle().apply {
                    putString("identifier", ctx.packageName)
                    // Manufacturer and model are joined with a single space into one value.
                    putString("modelIdentifier", "${Build.MANUFACTURER} ${Build.MODEL}")
                    // The codename is the name of the VERSION_CODES field whose value equals
                    // SDK_INT. When no field matches, it throws and lands in the catch.
                    putString("systemVersions", "Android ${Build.VERSION.RELEASE} ${Build.VERSION_CODES::class.java.fields.first { it.getInt(null) == Build.VERSION.SDK_INT }.name}")
                    putString("version", "2.9.20")
                    putString("buttonPress", "agent_score_tooltip")
                })
            } catch (ex: Exception){
                ex.printStackTrace()
            }



            // Both branches pass the item's stored context; the qualified this in the second
            // branch names the same property explicitly.
            if(newAgentBonus) {
                risingStarDialog(ctx)
            } else {
                trophyDialog(this@AgentScoreHeaderItem.ctx)
            }

        }
    }

    /**
     * Each of the five rows loads its own star and mutates it before tinting, because drawables
     * from the same resource share state and tinting an unmutated one would recolor the others
     * too, leaving every row the last color. If a drawable fails to load, the let block is
     * skipped, dropping that row's icon and its label together.
     */
    private fun risingStarDialog(ctx: Context) {
        val forgroundColorSpan: Span = Spans.foreground(ctx.getColor(R.color.titleText))
        val spanner = Spanner()
        val textSize: Span =  Spans.sizeSP(16)

        // Bounds are set to the intrinsic size because an image span draws the drawable within its
        // bounds; with empty bounds the icon would not appear.
        ContextCompat.getDrawable(ctx, R.drawable.ic_star_24dp)?.mutate()?.let { drawable ->
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.setTint(ctx.getColor(R.color.gradeA))
            val bulletSpan: ImageSpan = Spans.image(drawable,1)
            // The label follows the icon after four spaces and gets the 16sp size and title color;
            // the blank line after each row separates it from the next.
            spanner.append(bulletSpan).append("    Grade A (90% - 100%)", textSize, forgroundColorSpan).append("\n\n")
        }
        ContextCompat.getDrawable(ctx, R.drawable.ic_star_24dp)?.mutate()?.let { drawable ->
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.setTint(ctx.getColor(R.color.gradeB))
            val bulletSpan: ImageSpan = Spans.image(drawable,1)
            spanner.append(bulletSpan).append("    Grade B (89% - 80%)", textSize, forgroundColorSpan).append("\n\n")
        }
        ContextCompat.getDrawable(ctx, R.drawable.ic_star_24dp)?.mutate()?.let { drawable ->
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.setTint(ctx.getColor(R.color.gradeC))
            val bulletSpan: ImageSpan = Spans.image(drawable,1)
            spanner.append(bulletSpan).append("    Grade C (70% - 79%)", textSize, forgroundColorSpan).append("\n\n")
        }
        ContextCompat.getDrawable(ctx, R.drawable.ic_star_24dp)?.mutate()?.let { drawable ->
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.setTint(ctx.getColor(R.color.gradeD))
            val bulletSpan: ImageSpan = Spans.image(drawable,1)
            spanner.append(bulletSpan).append("    Grade D (60% - 69%)", textSize, forgroundColorSpan).append("\n\n")
        }
        ContextCompat.getDrawable(ctx, R.drawable.ic_star_24dp)?.mutate()?.let { drawable ->
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.setTint(ctx.getColor(R.color.gradeF))
            val bulletSpan: ImageSpan = Spans.image(drawable,1)
            spanner.append(bulletSpan).append("    Grade F (59% or below)", textSize, forgroundColorSpan).append("\n\n")
        }


        // Body paragraphs use 14sp and no foreground color, so they stand apart from the 16sp
        // colored headings and rows above.
        spanner.append("Several factors affect your grade level and percentages such as; follow-up time, responsiveness, answering calls and messages, shown homes, offers made, properties under contract, transactions closed, days to sign contract, agent training completion, and app engagement.\n\n", Spans.sizeSP(14))
        spanner.append("Rising Star Agent Tips:\n\n", textSize, forgroundColorSpan)
        spanner.append("Requirements to transition from a Rising Star Agent to a PrimeStreet Agent are as follows:\n\n", Spans.sizeSP(14))
        spanner.append("Close 3 transactions with PrimeStreet within the past 12 months OR close 8 or more transactions (MLS verified) in the past 12 months\n\n", Spans.bullet(25), Spans.sizeSP(14))
        // This second requirement line also carries a bullet span and 14sp size, and it ends
        // without newlines because nothing follows it in the message.
        spanner.append("Maintain a good standing Agent Score (Grade A or B)", Spans.bullet(25), Spans.sizeSP(14))


        // Both dialogs use this same title text and a single button whose handler dismisses the
        // dialog.
        MaterialDialog(ctx).show {
            title(text = Spanner().append("Levels and Percentages", Spans.center(), Spans.sizeSP(18)).toString())
            message(text = spanner)
            positiveButton(text = "Done") {
                dismiss()
            }
        }
    }

    /**
     * Same structure as the star dialog but for five trophy levels; here each drawable is first
     * wrapped by DrawableCompat and the wrapper is mutated, so the compat tint applies only to
     * this row's copy.
     */
    private fun trophyDialog(ctx: Context) {
        val forgroundColorSpan: Span = Spans.foreground(ctx.getColor(R.color.titleText))
        val spanner = Spanner()
        val textSize: Span =  Spans.sizeSP(16)

        ContextCompat.getDrawable(ctx, R.drawable.ic_trophy_24dp)?.let { drawable ->
            val wrappedDrawable = DrawableCompat.wrap(drawable)
            val mutatedDrawable = wrappedDrawable.mutate()
            // The bounds use the intrinsic width and height of the drawable as loaded, before
            // wrapping.
            mutatedDrawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            DrawableCompat.setTint(mutatedDrawable, ContextCompat.getColor(ctx, R.color.levelPlatinum))
            // A redraw is requested after the tint change; as in the star dialog, a null drawable
            // skips the whole row.
            mutatedDrawable.invalidateSelf()
            val bulletSpan: ImageSpan = Spans.image(mutatedDrawable,1)
            spanner.append(bulletSpan).append("    Platinum Agent (90% - 100%)", textSize, forgroundColorSpan).append("\n\n")
        }
        ContextCompat.getDrawable(ctx, R.drawable.ic_trophy_24dp)?.let { drawable ->
            val wrappedDrawable = DrawableCompat.wrap(drawable)
            val mutatedDrawable = wrappedDrawable.mutate()
            mutatedDrawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            DrawableCompat.setTint(mutatedDrawable, ContextCompat.getColor(ctx, R.color.levelGold))
            mutatedDrawable.invalidateSelf()
            val bulletSpan: ImageSpan = Spans.image(mutatedDrawable,1)
            spanner.append(bulletSpan).append("    Gold Agent (80% - 89%)", textSize, forgroundColorSpan).append("\n\n")
        }
        ContextCompat.getDrawable(ctx, R.drawable.ic_trophy_24dp)?.let { drawable ->
            val wrappedDrawable = DrawableCompat.wrap(drawable)
            val mutatedDrawable = wrappedDrawable.mutate()
            mutatedDrawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            DrawableCompat.setTint(mutatedDrawable, ContextCompat.getColor(ctx, R.color.levelSilver))
            mutatedDrawable.invalidateSelf()
            val bulletSpan: ImageSpan = Spans.image(mutatedDrawable,1)
            spanner.append(bulletSpan).append("    Silver Agent (70% - 79%)", textSize, forgroundColorSpan).append("\n\n")
        }
        ContextCompat.getDrawable(ctx, R.drawable.ic_trophy_24dp)?.let { drawable ->
            val wrappedDrawable = DrawableCompat.wrap(drawable)
            val mutatedDrawable = wrappedDrawable.mutate()
            mutatedDrawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            DrawableCompat.setTint(mutatedDrawable, ContextCompat.getColor(ctx, R.color.levelBronze))
            mutatedDrawable.invalidateSelf()
            val bulletSpan: ImageSpan = Spans.image(mutatedDrawable,1)
            spanner.append(bulletSpan).append("    Bronze Agent (60% - 69%)", textSize, forgroundColorSpan).append("\n\n")
        }
        ContextCompat.getDrawable(ctx, R.drawable.ic_trophy_24dp)?.let { drawable ->
            val wrappedDrawable = DrawableCompat.wrap(drawable)
            val mutatedDrawable = wrappedDrawable.mutate()
            mutatedDrawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            DrawableCompat.setTint(mutatedDrawable, ContextCompat.getColor(ctx, R.color.levelRedZone))
            mutatedDrawable.invalidateSelf()
            val bulletSpan: ImageSpan = Spans.image(mutatedDrawable,1)
            spanner.append(bulletSpan).append("    Red Zone (59% or below%)", textSize, forgroundColorSpan).append("\n\n")
        }
        // Unlike the star dialog, this closing paragraph has no trailing newlines and no
        // requirement bullets follow it.
        spanner.append("Several factors affect your agent score levels and percentages such as: using the call/email/text buttons to stay in contact with your referrals and updating progress weekly with a note or moving along in the funnel, responding to invites (accept or decline), abusing removal of referrals, abusing long term hold, or not answering the phone after accepting a referral.", Spans.sizeSP(14))

        MaterialDialog(ctx).show {
            title(text = Spanner().append("Levels and Percentages", Spans.center(), Spans.sizeSP(18)).toString())
            message(text = spanner)
            positiveButton(text = "Done") {
                dismiss()
            }
        }
    }

    /**
     * Groupie calls this with the inflated row view, and the binding returned here is the one that
     * bind receives.
     */
    override fun initializeViewBinding(view: View): AgentScoreHeaderItemBinding = AgentScoreHeaderItemBinding.bind(view)

    /**
     * Groupie inflates this layout for the item and, by default, also uses the id to tell item
     * view types apart when recycling rows.
     */
    override fun getLayout() = R.layout.agent_score_header_item

}
