/*
 * Shows an agent score as an animated donut with a percentage, a level label and a tinted icon. A
 * full grey series forms the track, and a second series, coloured by the score band, animates from
 * 0 up to score×100. bind only adds series and starts the animation when the DecoView is empty,
 * and unbind empties it, so each bind after an unbind replays the animation. score is read as a
 * fraction from 0 to 1.
 */
package com.evroto.primestreet.bindable.agent

import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.hookedonplay.decoviewlib.charts.SeriesItem
import com.hookedonplay.decoviewlib.events.DecoEvent
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.AgentScoreItemBinding
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

class AgentScoreItem(private val ctx: Context,
                     private val score: Float,
                     private val newAgentBonus: Boolean):
        BindableItem<AgentScoreItemBinding>() {

    /**
     * Clearing every series here is what lets the next bind see an empty chart, rebuild it and
     * animate again.
     */
    override fun unbind(holder: GroupieViewHolder<AgentScoreItemBinding>) {
        super.unbind(holder)
        holder.binding.decoScore.deleteAll()
        Log.i("AgentScore", "unbind()")
    }

    override fun bind(viewBinding: AgentScoreItemBinding, position: Int) {

        val mediumGrad = ctx.getColor(R.color.mediumGray)
        // Range 0–100 with the start position at 100 draws a full ring as the background track.
        val seriesItem1 = SeriesItem.Builder(mediumGrad)
                .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                .setRange(0f, 100f, 100f)
                .build()

        val scoreColorRes = getColorRes(score, newAgentBonus)
        val scoreLevel = getScoreLevel(score, newAgentBonus)
        val imageIconRes = getIconRes(newAgentBonus)
        // For example, 0.75 becomes 75, is coloured levelSilver and is labelled Level: Silver.
        val scaledScore = score*100

        // This series starts at 0 so the event below can sweep it up to scaledScore.
        val scoreSeriesItem = SeriesItem.Builder(ctx.getColor(scoreColorRes))
                .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                .setRange(0f, 100f, 0f)
                .build()

        scoreSeriesItem
                .addArcSeriesItemListener(object : SeriesItem.SeriesItemListener {
                    override fun onSeriesItemAnimationProgress(percentComplete: Float, currentPosition: Float) {
                        // The text stays at the preset 0% until at least 1% of the animation has
                        // run, then follows the arc's current position, ending for example at 75%.
                        if ((percentComplete*100).toInt() > 0) {
                            viewBinding.textAgentScore.text =  String.format("%d%s", currentPosition.toInt(), "%")
                        }
                    }

                    override fun onSeriesItemDisplayProgress(percentComplete: Float) {}
                })

        viewBinding.textAgentScore.text = "0%"
        viewBinding.textAgentScoreLevel.text = scoreLevel
        viewBinding.imageScoreIcon.setImageResource(imageIconRes)
        viewBinding.imageScoreIcon.imageTintList = ColorStateList.valueOf(ctx.getColor(scoreColorRes))

        // A chart that already holds series is not rebuilt; in that case the text jumps straight
        // to the final value with no animation.
        if (viewBinding.decoScore.isEmpty()) {

            viewBinding.decoScore.addSeries(seriesItem1)
            val scoreSeriesIndex = viewBinding.decoScore.addSeries(scoreSeriesItem)
            // The arc waits 250 ms, then grows to scaledScore over 500 ms on an ease-out curve.
            viewBinding.decoScore.addEvent(DecoEvent.Builder(scaledScore)
                    .setIndex(scoreSeriesIndex)
                    .setDelay(250)
                    .setDuration(500)
                    .setInterpolator(FastOutSlowInInterpolator())
                    .build())
        } else
            viewBinding.textAgentScore.text = String.format("%d%s", scaledScore.toInt(), "%")
    }

    override fun initializeViewBinding(view: View): AgentScoreItemBinding {
        return AgentScoreItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.agent_score_item
    }

    /**
     * The bands are half-open: 0.9 through 1.0 inclusive is Platinum, each lower tier covers 0.1
     * up to but excluding the next, and 0.0 up to 0.6 is Red Zone. Anything negative or above 1.0
     * falls to mediumGray, matching Level: N/A in getScoreLevel.
     */
    private fun getColorRes(value: Float, bonusFlag:Boolean): Int {
        return if (value >= 0.9f && value <= 1.0f)
            R.color.levelPlatinum
        else if (value >= 0.8f && value < 0.9f)
            R.color.levelGold
        else if (value >= 0.7f && value < 0.8f)
            R.color.levelSilver
        else if (value >= 0.6f && value < 0.7f)
            R.color.levelBronze
        else if (value >= 0.0f && value < 0.6f)
            R.color.levelRedZone
        else R.color.mediumGray
    }

    private fun getIconRes(bonusFlag:Boolean) = if (bonusFlag) R.drawable.ic_star_24dp else R.drawable.ic_trophy_24dp

    /**
     * Uses the same bands as getColorRes so label and colour agree; change a boundary in both
     * places together.
     */
    private fun getScoreLevel(value: Float, bonusFlag:Boolean): String {
        return if (value >= 0.9f && value <= 1.0f)
            "Level: Platinum"
        else if (value >= 0.8f && value < 0.9f)
            "Level: Gold"
        else if (value >= 0.7f && value < 0.8f)
            "Level: Silver"
        else if (value >= 0.6f && value < 0.7f)
            "Level: Bronze"
        else if (value >= 0.0f && value < 0.6f)
            "Level: Red Zone"
        else "Level: N/A"
    }
}
