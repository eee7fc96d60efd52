/*
 * Shows an inbox of notifications in a swipe-to-refresh list, grouped under Today, Yesterday and
 * per-date headers, and passes referral taps up to the hosting activity. On resume it observes the
 * notification view model and starts a fetch, and on pause it stops observing, so results reach
 * displayData only while the fragment is resumed. A fetch first resolves the user from the
 * credentials in the arguments, then asks the view model to load, and the observer rebuilds the
 * Groupie adapter from whatever the view model posts. A referral tap attaches an observer to the
 * referral view model before fetching, and that observer forwards only the tapped referral to the
 * listener and then detaches. The host must implement InboxListener or attaching fails.
 */
package com.evroto.primestreet.fragment.inbox

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evroto.primestreet.bindable.EmptyListItem
import com.evroto.primestreet.bindable.ErrorListItem
import com.evroto.primestreet.bindable.TextListItem
import com.evroto.primestreet.bindable.inbox.InboxNotificationItem
import com.evroto.primestreet.databinding.SwipeRefreshListBinding
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.model.notification.DailyNotification
import com.evroto.primestreet.model.notification.DailyNotificationList
import com.evroto.primestreet.model.referral.ReferralType
import com.evroto.primestreet.util.appTheme
import com.evroto.primestreet.util.daysOld
import com.evroto.primestreet.viewmodel.NotificationCenterViewModel
import com.evroto.primestreet.viewmodel.ReferralViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The scope's context is only Dispatchers.Main, so every launch body runs on the main thread and
 * can touch views directly.
 */
class InboxListFragment : androidx.fragment.app.Fragment(), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    interface InboxListener {
        fun onInboxReferralClicked(referralId: String, opportunityId: String, type: ReferralType)
        fun onInboxAllReferrals()
    }

    private var _binding: SwipeRefreshListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * The adapter lives as long as the fragment and is set on each newly created recycler in
     * onViewCreated.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    private var listener: InboxListener? = null
    private lateinit var notificationCenterViewModel: NotificationCenterViewModel
    private lateinit var referralViewModel: ReferralViewModel

    /**
     * Read once, on first use; falls back to UserCreds.blank() when the arguments hold no
     * credentials.
     */
    private val userCreds: UserCreds by lazy {
        arguments?.getParcelable(USER_CREDS) ?: UserCreds.blank()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SwipeRefreshListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing the fragment scopes both view models to this fragment.
        notificationCenterViewModel = ViewModelProvider(this).get(NotificationCenterViewModel::class.java)
        referralViewModel = ViewModelProvider(this).get(ReferralViewModel::class.java)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = groupAdapter
        binding.refresh.appTheme()
        // A pull-to-refresh forces a remote load, while onResume passes false.
        binding.refresh.setOnRefreshListener { fetchData(true) }
    }

    override fun onResume() {
        super.onResume()
        // The fragment itself is the lifecycle owner here, so this observer is removed explicitly
        // in onPause and added again on each resume.
        notificationCenterViewModel.data.observe(this) { displayData(it) }
        fetchData(false)
    }

    override fun onPause() {
        super.onPause()
        notificationCenterViewModel.data.removeObservers(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement InboxListener throws here.
        if (context is InboxListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement InboxListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Starts the spinner; on success the spinner is cleared by displayData via the observer, and
     * when no user is returned the error item is shown only if the view still exists.
     */
    private fun fetchData(forceRemote: Boolean) = launch {
        binding.refresh.isRefreshing = true
        User.getUserForCredsAsync(userCreds).await()?.also { currentUser ->
            notificationCenterViewModel.fetchData(currentUser.authToken(), currentUser.agentId(), forceRemote)
        } ?: _binding?.let { displayError() }
    }

    private fun displayData(notificationList: DailyNotificationList) {
        binding.refresh.isRefreshing = false
        // The whole list is rebuilt on each delivery, so earlier items never linger.
        groupAdapter.clear()
        if (notificationList.content.isEmpty()) {
            groupAdapter.add(EmptyListItem())
        } else {
            // Group notifications into TODAY, YESTERDAY and per-date buckets
            val categorizedNotifications = hashMapOf<String, ArrayList<DailyNotification>>()
            with(groupAdapter) {
                with(notificationList.content) {
                    this.forEach { notification ->
                        notification.init()
                        // An age of 0 days goes to TODAY and 1 to YESTERDAY; any other age goes to
                        // a bucket keyed by notification.dateKey(), so notifications with the same
                        // key share one section.
                        when (notification.timestamp.daysOld()) {
                            0 -> {
                                // Get-or-create, then put back: the put is what stores a newly
                                // created list in the map the first time a bucket is used.
                                with(categorizedNotifications["TODAY"] ?: arrayListOf()) {
                                    this.add(notification)
                                    categorizedNotifications.put("TODAY", this)
                                }
                            }
                            1 -> {
                                with(categorizedNotifications["YESTERDAY"] ?: arrayListOf()) {
                                    this.add(notification)
                                    categorizedNotifications.put("YESTERDAY", this)
                                }
                            }
                            else -> {
                                with(categorizedNotifications[notification.dateKey()] ?: arrayListOf()) {
                                    this.add(notification)
                                    categorizedNotifications.put(notification.dateKey(), this)
                                }
                            }
                        }
                    }
                    // One listener is shared by every item; "all referrals" goes straight to the
                    // host, while a single referral is fetched first through startReferralData.
                    val notificationListener = object : InboxNotificationItem.NotificationItemListener {
                        override fun onAllReferralsClicked() {
                            listener?.onInboxAllReferrals()
                        }

                        override fun onReferralClicked(referralId: String) {
                            startReferralData(referralId)
                        }
                    }//listener

                    categorizedNotifications["TODAY"]?.also { todayNotifications ->
                        add(TextListItem("Today"))
                        todayNotifications
                            .sortedByDescending { notification -> notification.timestamp }
                            .forEach { notification -> add(InboxNotificationItem(requireContext(), notification, notificationListener)) }
                    }
                    // Removing both fixed buckets leaves only date keys for the loop below, so
                    // Today and Yesterday are not listed a second time under their raw keys.
                    categorizedNotifications.remove("TODAY")

                    categorizedNotifications["YESTERDAY"]?.also { yesterdayNotifications ->
                        add(TextListItem("Yesterday"))
                        yesterdayNotifications
                            .sortedByDescending { notification -> notification.timestamp }
                            .forEach { notification -> add(InboxNotificationItem(requireContext(), notification, notificationListener)) }
                    }
                    categorizedNotifications.remove("YESTERDAY")

                    // Date sections are ordered by the date of their notifications, newest first.
                    categorizedNotifications.keys
                        .sortedByDescending { key -> categorizedNotifications[key]!!.first().timestamp }
                        .forEach { key ->
                            (categorizedNotifications[key] ?: arrayListOf()).also { notifications ->
                                add(TextListItem(key))
                                // Within each section, items are placed newest first.
                                notifications.sortedByDescending { notification -> notification.timestamp }
                                    .forEach { notification -> add(InboxNotificationItem(requireContext(), notification, notificationListener)) }
                            }
                        }
                }//content
            }//group adapter
        }
    }

    private fun displayError() {
        // Stops the spinner and replaces the whole list with a single error item.
        binding.refresh.isRefreshing = false
        groupAdapter.clear()
        groupAdapter.add(ErrorListItem())
    }

    /**
     * The observer is attached before the fetch so the fetched referral is seen when it arrives;
     * with a null id the fetch is skipped.
     */
    private fun startReferralData(referralId: String?) = launch {
        startReferralObserver(referralId)
        referralId ?: return@launch
        User.getUserForCredsAsync(userCreds).await()?.also { currentUser ->
            referralViewModel.fetchReferral(currentUser.authToken(), currentUser.agentId(), referralId, true)
        }
    }

    private fun startReferralObserver(referralId: String?) {
        // Observes a single fetched referral, then stops observing
        // (the tapped one: a referral an earlier tap left in the holder is passed over)
        referralViewModel.referral().observe(this) { referral ->
            if (referral.id != referralId) return@observe
            Log.d(TAG, "Referral Fetched ID: ${referral.id}")
            // The host receives the referral's id, opportunity id and type.
            listener?.onInboxReferralClicked(referral.id, referral.opportunityId, referral.type())
            // Removes every observer this fragment has on the referral data, including any left
            // from earlier taps.
            referralViewModel.referral().removeObservers(this)
        }
    }

    companion object {
        const val TAG = "InboxListFrg"
        /**
         * Key under which newInstance stores the credentials and userCreds reads them back.
         */
        const val USER_CREDS = "current_user_creds"

        /**
         * Storing the credentials in the arguments bundle keeps them available when the system
         * recreates the fragment.
         */
        fun newInstance(creds: UserCreds) = InboxListFragment().apply {
            arguments = Bundle().apply { putParcelable(USER_CREDS, creds) }
        }
    }
}
