/*
 * Draws a two-bar chart comparing agent and brokerage response times for a MetricDateSpan, with a
 * summary text above it. On each bind the comparison comes from AgentResponseTime.getComparison.
 * The chart is cleared and restyled with axes, labels, touch and legend turned off, and then a
 * fresh BarData is built. The nested formatter turns bar values into minute-and-second text.
 */
package com.evroto.primestreet.bindable.metrics

import android.content.Context
import android.util.Log
import android.view.View
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.AgentResponseTimeItemBinding
import com.evroto.primestreet.model.metrics.AgentResponseTime
import com.evroto.primestreet.model.metrics.MetricDateSpan
import com.xwray.groupie.viewbinding.BindableItem
import kotlin.math.roundToInt

class AgentResponseTimeItem(
	private val ctx: Context,
	private val mStats: AgentResponseTime,
	private val metricDateSpan: MetricDateSpan
) : BindableItem<AgentResponseTimeItemBinding>() {
	override fun bind(viewBinding: AgentResponseTimeItemBinding, position: Int) {
		val comparison = mStats.getComparison(metricDateSpan)
		viewBinding.textSummary.text = comparison.displaySpanner(ctx)
		viewBinding.graphTimes.apply {
			// Clearing the data first drops the previous chart contents when the view is rebound.
			data = null
			setTouchEnabled(false)
			setPinchZoom(false)
			setDrawGridBackground(false)
			xAxis.isEnabled = false
			axisLeft.isEnabled = false
			if (comparison.isEmpty()) {
				axisLeft.setLabelCount(0, true)
			} else {
				axisLeft.setLabelCount(2, true)
			}
			axisLeft.axisMinimum = 0f
			// Both axes run from 0 to the comparison's maximum, so the two bars share one scale.
			// An empty comparison uses 100.69f as the maximum, which matches the bar heights
			// below, so both bars draw at full height in muted colors.
			axisLeft.axisMaximum = if (comparison.isEmpty()) 100.69f else comparison.getMaximum()
			axisRight.isEnabled = false
			axisRight.setLabelCount(2)
			axisRight.axisMinimum = 0f
			axisRight.axisMaximum = if (comparison.isEmpty()) 100.69f else comparison.getMaximum()
			description.isEnabled = false
			if (!comparison.isEmpty()) {
				// The animation runs only when there is real data.
				animateY(1000)
			}
			setFitBars(true)
			setNoDataText("No Data To Display")
			// disable to the point where it's not visible at all
			axisLeft.setDrawLabels(false)
			axisRight.setDrawLabels(false)
			Log.d("WTF", "AgentTime  : ${comparison.agentTime}")
			Log.d("WTF", "Broker Time: ${comparison.brokerTime}")

			// The agent bar sits at x 8 and the brokerage bar at x 5, so with a bar width of 2 the
			// bars do not overlap.
			val agent = BarDataSet(
				arrayListOf(
					BarEntry(
						8f,
						if (comparison.isEmpty()) 100.69f else comparison.agentTime
					)
				), "Agent"
			).apply {
				color = if (comparison.isEmpty()) ctx.getColor(R.color.secondaryVariant)
				else ctx.getColor(R.color.colorPrimary)
				// the placeholder value 100.69 is formatted as an empty label
				valueFormatter = MyValueFormatter()
			}
			val brokerage = BarDataSet(
				arrayListOf(
					BarEntry(
						5f,
						if (!comparison.isEmpty()) comparison.brokerTime else 100.69f
					)
				),
				"Brokerage"
			).apply {
				color = if (comparison.isEmpty()) ctx.getColor(R.color.foregroundDisabled)
				else ctx.getColor(R.color.grayAccent)
				valueFormatter = MyValueFormatter()
			}
			BarData(arrayListOf(agent as IBarDataSet, brokerage)).apply {
				setValueTextColor(ctx.getColor(R.color.contentText))
				valueFormatter = MyValueFormatter()
				setValueTextSize(16f)
				barWidth = 2f
			}.also { data = it }
			legend.isEnabled = false
		}
	}

	override fun initializeViewBinding(view: View): AgentResponseTimeItemBinding =
		AgentResponseTimeItemBinding.bind(view)

	override fun getLayout(): Int = R.layout.agent_response_time_item

	inner class MyValueFormatter : ValueFormatter() {
		override fun getFormattedValue(value: Float): String {
			return if (value == 100.69f) "" else {
				// Values above 60 are truncated to whole seconds before the minute split, so 125.7
				// becomes "2 m 5 s". Values up to 60 are rounded instead, so 59.6 becomes "60 s".
				val timeasInt = value.toInt()
				if (timeasInt > 60) "${timeasInt.div(60)} m ${timeasInt.rem(
					60
				)} s"
				else "${value.roundToInt()} s"
			}

		}
	}
}
