/*
 * Shows invitation statistics as a list row: the total sent, plus a donut chart whose filled share
 * follows the chosen radio button. bind selects the accepted-but-lost choice first, then wires the
 * radio group so each later selection calls setChartChange. That method rebuilds the chart's
 * series, heading text, percentage readout and fill animation from the same InvitationStats.
 */
package com.evroto.primestreet.bindable.metrics

import android.content.Context
import android.util.Log
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.hookedonplay.decoviewlib.charts.SeriesItem
import com.hookedonplay.decoviewlib.events.DecoEvent
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.InviteStatsItemBinding
import com.evroto.primestreet.model.metrics.InvitationStats
import com.xwray.groupie.viewbinding.BindableItem

class InviteStatsItem(private val ctx: Context, private val mStats: InvitationStats) : BindableItem<InviteStatsItemBinding>() {
    override fun bind(viewBinding: InviteStatsItemBinding, position: Int) {
        viewBinding.textTotalSent.text = mStats.totalSentDisplay()
        // The listener is removed before check() so the programmatic selection cannot fire a
        // leftover listener from an earlier bind; the first chart is drawn explicitly on the next
        // line instead.
        viewBinding.radioGroupStats.setOnCheckedChangeListener(null)
        viewBinding.radioGroupStats.check(R.id.radioAcceptedButLost)
        setChartChange(R.id.radioAcceptedButLost, viewBinding)

        viewBinding.radioGroupStats.setOnCheckedChangeListener { group, checkedId ->
            setChartChange(checkedId, viewBinding)
        }
    }

    override fun getLayout(): Int {
        return R.layout.invite_stats_item
    }

    /**
     * Maps the checked radio id to a percentage and a heading, then redraws the chart from scratch
     * and animates the coloured arc up to that percentage.
     */
    private fun setChartChange(checkedId: Int, viewBinding: InviteStatsItemBinding) {
        Log.d("WTF", "setChartChange")
        // Clears the previous series and events so that repeated selections or rebinds do not
        // stack arcs on top of each other.
        viewBinding.decoInviteStats.deleteAll()
        // An unknown id gives 0f, so the arc stays empty; the heading text is also left unchanged
        // for such an id.
        val total = when (checkedId) {
            R.id.radioAcceptedButLost -> mStats.referralsAcceptedPercent()
            R.id.radioAcceptedAndWon -> (mStats.referralsWonPercent())
            R.id.radioNotResponded -> (mStats.referralsNoResponsePercent())
            R.id.radioDeclined -> (mStats.referralsDeclinedPercent())
            else -> 0f
        }

        when (checkedId) {
            R.id.radioAcceptedButLost -> viewBinding.textAccepted.text = "Invitations Accepted"
            R.id.radioAcceptedAndWon -> viewBinding.textAccepted.text = ("Referrals Won")
            R.id.radioNotResponded -> viewBinding.textAccepted.text = ("Invitations Not Responded")
            R.id.radioDeclined -> viewBinding.textAccepted.text = ("Invitations Declined")
        }

        // The grey background ring spans 0 to 100 and starts at 100, so it is drawn as a full
        // circle behind the coloured arc.
        val backSeriesItem = SeriesItem.Builder(ctx.getColor(R.color.pieGrey))
            .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
            .setRange(0f, 100f, 100f)
            .setCapRounded(false)
            .build()


        // The coloured arc uses the same 0 to 100 range but starts at 0, so the event below can
        // grow it to the chosen percentage.
        val mReferralSeriesItem = SeriesItem.Builder(ctx.getColor(R.color.colorPrimary))
            .setCapRounded(false)
            .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
            .setRange(0f, 100f, 0f)
            .build()

        val listener = object : SeriesItem.SeriesItemListener {
            override fun onSeriesItemAnimationProgress(percentComplete: Float, currentPosition: Float) {

                val intPercent: Int = (percentComplete * 100).toInt()

                // The readout is written only once at least 1% of the animation has run, so the
                // view is not updated at the very start of the animation.
                if (intPercent > 0) {
                    // The current arc position is truncated, not rounded, so 42.7 shows as "42%".
                    viewBinding.textPercentage.text = String.format("%d%s", currentPosition.toInt(), "%")
                }
            }


            override fun onSeriesItemDisplayProgress(percentComplete: Float) {

            }
        }
        mReferralSeriesItem.addArcSeriesItemListener(listener)

        viewBinding.decoInviteStats.addSeries(backSeriesItem)
        // addSeries returns the index of the series, which the event below needs to target the
        // coloured arc and not the background.
        val referralIndex = viewBinding.decoInviteStats
            .addSeries(mReferralSeriesItem)

        // Animates the arc from 0 to the chosen total, starting after 250 ms and running for 500
        // ms.
        val referralSeriesItem = DecoEvent.Builder(total)
            .setIndex(referralIndex)
            .setDelay(250)
            .setDuration(500).setInterpolator(FastOutSlowInInterpolator())
            .build()

        viewBinding.decoInviteStats.addEvent(referralSeriesItem)

    }

    override fun initializeViewBinding(view: View): InviteStatsItemBinding {
        return InviteStatsItemBinding.bind(view)
    }
}
