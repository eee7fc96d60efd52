/*
 * Shows an agent's metrics for a chosen date span in a swipe-to-refresh list. fetchData runs on
 * the main dispatcher, looks up the User for the creds, then asks MetricsViewModel to load stats
 * for datePair. Results come back through viewModel.data, which is observed only between onResume
 * and onPause, and displayData rebuilds the list from them. The options menu opens a dialog of
 * five spans, and picking one updates the span and refetches. viewModel is set in onViewCreated,
 * so fetchData and onResume rely on that having run first.
 */
package com.evroto.primestreet.fragment.metrics

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.customListAdapter
import com.evroto.primestreet.R
import com.evroto.primestreet.bindable.metrics.AgentResponseTimeItem
import com.evroto.primestreet.bindable.metrics.InviteStatsItem
import com.evroto.primestreet.bindable.metrics.MetricsDateListItem
import com.evroto.primestreet.databinding.SwipeRefreshListBinding
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.model.metrics.CompoundStats
import com.evroto.primestreet.model.metrics.MetricDateSpan
import com.evroto.primestreet.model.metrics.toDateSpan
import com.evroto.primestreet.util.appTheme
import com.evroto.primestreet.viewmodel.MetricsViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import kotlin.coroutines.CoroutineContext
import kotlin.Pair

class MetricsListFragment : Fragment(), CoroutineScope {
	/**
	 * Every launch from this fragment runs on the main thread, so the coroutine body can touch
	 * views and binding directly.
	 */
	override val coroutineContext: CoroutineContext
		get() = Dispatchers.Main
	
	companion object {
		const val TAG = "MetricsListFragment"
		const val USER_CREDS = "current_user_creds"
		
		fun newInstance(creds: UserCreds) : MetricsListFragment {
			return MetricsListFragment().apply {
				arguments = Bundle().apply {
					putParcelable(USER_CREDS, creds)
				}
			}
		}
	}
	
	private var _binding : SwipeRefreshListBinding? = null
	private val binding get() = _binding!!
	
	private lateinit var viewModel: MetricsViewModel
	
	private val userCreds: UserCreds by lazy {
		arguments?.getParcelable(USER_CREDS) ?: UserCreds.blank()
	}
	
	private val groupAdapter = GroupAdapter<GroupieViewHolder>()
	
	/**
	 * Starts at YESTERDAY. currentDateSpan and datePair must always change together, as
	 * onSpanChange does, or the fetched range and the labelled span disagree.
	 */
	private var currentDateSpan = MetricDateSpan.YESTERDAY
	private var datePair: Pair<DateTime, DateTime> = currentDateSpan.toDateSpan()
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
	}
	
	override fun onCreateView(inflater: LayoutInflater,
	                          container: ViewGroup?,
	                          savedInstanceState: Bundle?): View? {
		_binding = SwipeRefreshListBinding.inflate(inflater, container, false)
		return binding.root
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewModel = ViewModelProvider(this).get(MetricsViewModel::class.java)
		
		binding.recycler.apply {
			layoutManager = LinearLayoutManager(requireContext())
			adapter = groupAdapter
		}
		
		binding.refresh.apply {
			appTheme()
			// A swipe runs the same fetch path as the first load and a span change.
			setOnRefreshListener { fetchData() }
		}
		
		fetchData()
	}
	
	override fun onResume() {
		super.onResume()
		// Observing again on every resume delivers the latest held value to the observer, so stats
		// that arrived while paused are shown then.
		viewModel.data.observe(this) { displayData(it) }
	}
	
	override fun onPause() {
		super.onPause()
		viewModel.data.removeObservers(this)
	}
	
	/**
	 * Returns the Job from launch; callers ignore it.
	 */
	private fun fetchData() = launch {
		// Set before the suspending lookup so the spinner covers the whole wait.
		binding.refresh.isRefreshing = true
		// If no user matches the creds, the fetch is skipped and the refresh indicator is turned
		// off here; otherwise displayData turns it off.
		val user = User.getUserForCredsAsync(userCreds).await() ?: run {
			_binding?.refresh?.isRefreshing = false
			return@launch
		}
		viewModel.fetchData(
			user.authToken(),
			user.agentId(),
			datePair.first,
			datePair.second
		)
	}
	
	private fun displayData(stats: CompoundStats) {
		// Ends the spinner started in fetchData.
		binding.refresh.isRefreshing = false
		// Clearing first makes each delivery replace the list rather than append to it.
		groupAdapter.clear()
		
		// The current span is passed so the response-time item is labelled with it; the invite
		// item gets no span.
		groupAdapter.add(AgentResponseTimeItem(requireContext(), stats.responseStats, currentDateSpan))
		groupAdapter.add(InviteStatsItem(requireContext(), stats.inviteStats))

	}
	
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		Log.i("RefEditFrg", "onCreateOptionsMenu()")
		inflater.inflate(R.menu.menu_metrics_date, menu)
		super.onCreateOptionsMenu(menu, inflater)
	}
	
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		Log.i("RefEditFrg", "onOptionsItemSelected()")
		// Returning false for other items leaves them unconsumed, so other handlers can process
		// them.
		when (item.itemId) {
			R.id.action_change_date -> {
				dateDialog()
				return true
			}
			else -> return false
		}
	}
	
	private fun dateDialog() {
		// Created before the listener so the listener can dismiss it after a choice.
		val dialog = MaterialDialog(requireContext())
		val dateListener = object : MetricsDateListItem.DateSpanListener {
			override fun onSpanChange(dateSpan: MetricDateSpan) {
				// The span and its date pair are updated before fetchData runs, so the new fetch
				// uses the new range.
				currentDateSpan = dateSpan
				datePair = dateSpan.toDateSpan()
				dialog.dismiss()
				fetchData()
			}
		}
		dialog.apply {
			title(text = "Select a Date Range")
			customListAdapter(
				GroupAdapter<GroupieViewHolder>().apply {
					// Each option is flagged as selected when it equals currentDateSpan, so the
					// dialog opens showing the span now in use.
					add(
						MetricsDateListItem(
							MetricDateSpan.YESTERDAY,
							currentDateSpan == MetricDateSpan.YESTERDAY,
							dateListener)
					)
					add(
						MetricsDateListItem(
							MetricDateSpan.LAST7DAYS,
							currentDateSpan == MetricDateSpan.LAST7DAYS,
							dateListener)
					)
					add(
						MetricsDateListItem(
							MetricDateSpan.LAST30DAYS,
							currentDateSpan == MetricDateSpan.LAST30DAYS,
							dateListener)
					)
					add(
						MetricsDateListItem(
							MetricDateSpan.LAST60DAYS,
							currentDateSpan == MetricDateSpan.LAST60DAYS,
							dateListener)
					)
					add(
						MetricsDateListItem(
							MetricDateSpan.LAST90DAYS,
							currentDateSpan == MetricDateSpan.LAST90DAYS,
							dateListener)
					)
				},
				LinearLayoutManager(requireContext()))
			// A tap on an option goes through dateListener, which closes this dialog and starts a
			// new fetch.
			show()
		}
	}
}
