/*
 * Binds a Referral into the header row of a referral detail list: it fills the initial circle and
 * stage icon and wires four contact buttons. Each button passes phone numbers or email addresses
 * to the optional listener, then records the action through ReminderHelper as a flag followed by a
 * description. Every bind also launches a main-dispatcher coroutine that checks a Paper-stored
 * timestamp and, when due, shows a Balloon tooltip under the SMS button.
 */
package com.evroto.primestreet.bindable.referral

import android.content.Context
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.ReferralDetailHeaderItemBinding
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralInteractionListener
import com.evroto.primestreet.model.referral.getDisplayText
import com.evroto.primestreet.model.referral.iconId
import com.evroto.primestreet.util.ReminderHelper
import com.xwray.groupie.viewbinding.BindableItem
import io.paperdb.Paper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Seconds

class ReferralDetailHeaderItem constructor(
    private val ctx: Context,
    private val mReferral: Referral,
    private val listener: ReferralInteractionListener?,
    private val isTutorial: Boolean = false
) : BindableItem<ReferralDetailHeaderItemBinding>(), CoroutineScope {

    /**
     * Because of the Main dispatcher, the launched block can build and show the Balloon directly,
     * and its Paper reads and writes also run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun bind(viewBinding: ReferralDetailHeaderItemBinding, position: Int) {
        // This is assigned first so that the later viewBinding.referral accesses see this referral
        // instead of null.
        viewBinding.referral = mReferral

        mReferral.daysPastDateOfSale()
        if (isTutorial) {
            // The binding holds the same object as mReferral, so tutorial rows change mReferral's
            // own daysOld to 0.
            viewBinding.referral?.daysOld = 0
        } else {
            mReferral.daysOld()
        }

        val circleColor = ContextCompat.getColor(ctx, mReferral.getCircleColor())
        val textColor = ContextCompat.getColor(ctx, mReferral.getTextColor())

        val displayText = mReferral.displayName()
        Log.d("ReferralListItem", "displayText: $displayText")
        // An empty display name gives an empty letter instead of throwing.
        viewBinding.iconCircleInitial.setLetter(displayText.firstOrNull()?.toString() ?: "")
        viewBinding.iconCircleInitial.setShapeColor(circleColor)

        // With a null stage, the icon and stage text are left untouched and keep whatever the view
        // last showed.
        mReferral.stage?.let {
            viewBinding.iconStage.setImageResource(it.iconId)

            val drawable = viewBinding.iconStage.drawable
            DrawableCompat.setTint(drawable, ContextCompat.getColor(ctx, R.color.mediumGray))

            viewBinding.textStage.text = it.getDisplayText("")
        }
        viewBinding.textUpdated.setTextColor(textColor)

        showToolTipIfNeeded(this.ctx, viewBinding)

        //Button Functions
        viewBinding.buttonSMS.setOnClickListener {
            // A null referral or contact sends an empty list; with no listener the callback is
            // skipped, but the ReminderHelper writes still happen.
            listener?.onTextClicked(viewBinding.referral?.contact?.phoneNumbers ?: listOf())
            //Write the Initial Question
            ReminderHelper.write(true)
            //Write the person this refers to
            ReminderHelper.writeType("A text message was sent to ${viewBinding.referral?.displayName()}")
        }
        viewBinding.buttonPhone.setOnClickListener {
            listener?.onPhoneClicked(viewBinding.referral?.contact?.phoneNumbers ?: listOf())
            ReminderHelper.write(true)
            ReminderHelper.writeType("A phone call was made to ${viewBinding.referral?.displayName()}")
        }
        viewBinding.buttonEmail.setOnClickListener {
            listener?.onMailClicked(viewBinding.referral?.contact?.emailAddresses ?: listOf())
            ReminderHelper.write(true)
            ReminderHelper.writeType("An email was sent to ${viewBinding.referral?.displayName()}")
        }
        viewBinding.buttonVideo.setOnClickListener {
            listener?.onVideoClicked(viewBinding.referral?.contact?.phoneNumbers ?: listOf())
            ReminderHelper.write(true)
            ReminderHelper.writeType("A video call was made to ${viewBinding.referral?.displayName()}")
        }
    }


    // Shows the score tooltip on first run and then at most once every 14 days
    private fun showToolTipIfNeeded(ctx: Context, binding: ReferralDetailHeaderItemBinding): Job = launch {
        // Bind calls this on every rebind, so the stored timestamp alone limits showings: a
        // missing key means first run, otherwise only a time at least 14 whole days old shows the
        // tip.
        var showToolTip = false
        if (Paper.book().contains("score-tooltip-reminder")) {
            val now = DateTime.now()
            // The fallback is now, so if it is returned, isBefore is false and no tip shows.
            val lastTipReminder = Paper.book().read("score-tooltip-reminder", now)!!
            // A stored time in the future fails this check, so the tip stays hidden until that
            // time has passed.
            if (lastTipReminder.isBefore(now)) {
                val seconds = Seconds.secondsBetween(lastTipReminder.toInstant(), now.toInstant())
                // Whole days round down: 13 days 23 hours ago gives 13 and is skipped, while 14
                // days gives 14 and shows.
                val days = Days.daysBetween(lastTipReminder.toInstant(), now.toInstant())
                Log.d("DUDE", "Days Between: ${days.days}")
                val dayThreshold = 14
                if (days.days >= dayThreshold) {
                    // Writing now restarts the 14-day window from this showing.
                    Paper.book().write("score-tooltip-reminder", now)
                    showToolTip = true
                }
            }
        } else {
            Paper.book().write("score-tooltip-reminder", DateTime.now())
            showToolTip = true
        }

        if (showToolTip) {
            // The balloon dismisses itself after 4000 ms without any user action.
            val balloon = Balloon.Builder(ctx)
                .setArrowColorResource(R.color.info)
                .setBackgroundColorResource(R.color.info)
                .setText("Text and calling from the app will boost your score!")
                .setAutoDismissDuration(4000L)
                .setWidthRatio(0.7f)
                .setPadding(8)
                .setTextSize(16f)
                .setArrowOrientation(ArrowOrientation.TOP)
                .setArrowPosition(0.1f)
                .setBalloonAnimation(BalloonAnimation.FADE)
                .build()
            balloon.showAlignBottom(binding.buttonSMS, 300, -25)
        }
    }

    override fun getLayout(): Int = R.layout.referral_detail_header_item

    override fun initializeViewBinding(view: View): ReferralDetailHeaderItemBinding {
        return ReferralDetailHeaderItemBinding.bind(view)
    }

}
