/*
 * Shows a swipe-to-refresh list of announcements for the user whose credentials arrive in the
 * fragment arguments, split into an unread and a read section. fetchData resolves a User from
 * those credentials and asks NotificationCenterViewModel to load announcements. The view model's
 * announcements LiveData then feeds displayData, which rebuilds the adapter. Marking one or all
 * announcements as read also goes through the view model, and its updateStatus and updateAll
 * results each trigger a refetch. Observers are attached in onResume and detached in onPause, and
 * all coroutines run on the main dispatcher.
 */
package com.evroto.primestreet.fragment.inbox

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.R
import com.evroto.primestreet.bindable.EmptyListItem
import com.evroto.primestreet.bindable.inbox.AnnouncementHeaderItem
import com.evroto.primestreet.bindable.inbox.AnnouncementItem
import com.evroto.primestreet.databinding.SwipeRefreshListBinding
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.announcements.Announcement
import com.evroto.primestreet.model.announcements.AnnouncementsList
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.util.appTheme
import com.evroto.primestreet.viewmodel.NotificationCenterViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Coroutines launched from this scope run on the main thread, so they can touch binding and views
 * directly; the context carries no Job.
 */
class AnnouncementsListFragment : Fragment(), CoroutineScope {

    private var _binding: SwipeRefreshListBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it after onDestroyView throws a
     * NullPointerException because of the non-null assertion.
     */
    private val binding get() = _binding!!

    private lateinit var notificationCenterViewModel: NotificationCenterViewModel

    /**
     * Read lazily on first use; falls back to UserCreds.blank() when the arguments lack the
     * parcel, for example when the fragment was not built through newInstance.
     */
    private val userCreds: UserCreds by lazy {
        arguments?.getParcelable<UserCreds>(USER_CREDS) ?: UserCreds.blank()
    }

    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SwipeRefreshListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment's own ViewModelStore, so the instance is shared by every use
        // inside this fragment.
        notificationCenterViewModel = ViewModelProvider(this).get(NotificationCenterViewModel::class.java)

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = groupAdapter
            layoutAnimation = AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_fall_down)
        }

        binding.refresh.apply {
            appTheme()
            setOnRefreshListener {
                Log.d(TAG, "onRefresh")
                fetchData()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The fragment itself is the lifecycle owner here, and onPause removes the announcements
        // and updateStatus observers, so each resume adds them again without stacking duplicates.
        with (notificationCenterViewModel) {

            announcements.observe(this@AnnouncementsListFragment, { data ->
                Log.d(TAG, "We have data")
                displayData(data)
            })

            updateStatus.observe(this@AnnouncementsListFragment, { response ->
                if (response.status == "CREATED") {
                    fetchData()
                }
            })

            // Removes itself on its first emission, so one mark-all result causes exactly one
            // refetch; it is not removed in onPause.
            updateAll.observe(this@AnnouncementsListFragment, { _ ->
                updateAll.removeObservers(this@AnnouncementsListFragment)
                fetchData()
            })
        }
        // Runs on every resume, including the first time the fragment is shown, so returning to
        // the screen reloads the list.
        fetchData()
    }

    override fun onPause() {
        super.onPause()
        with(notificationCenterViewModel) {
            announcements.removeObservers(this@AnnouncementsListFragment)
            updateStatus.removeObservers(this@AnnouncementsListFragment)
        }
    }

    /**
     * The spinner turns on at once; when a user resolves, it is cleared later by displayData once
     * announcements emits, otherwise it is cleared right here.
     */
    private fun fetchData() = launch {
        Log.d(TAG, "fetchData")
        binding.refresh.isRefreshing = true
        // If no user resolves from the credentials, no request is made and the refresh indicator
        // is turned off.
        User.getUserForCredsAsync(userCreds).await()?.let { user ->
            notificationCenterViewModel.fetchAnnouncements(user.authToken(), user.userId())
        } ?: run { _binding?.refresh?.isRefreshing = false }
    }

    /**
     * Sends the status that the announcement builds for this user's id; the list refreshes only
     * when the updateStatus response status equals "CREATED". Nothing happens if no user resolves.
     */
    private fun updateSingleStatus(announcement: Announcement) = launch {
        User.getUserForCredsAsync(userCreds).await()?.let { user ->
            notificationCenterViewModel.updateAnnouncementStatus(user.authToken(), announcement.getStatus(user.userId()))
        }
    }

    private fun markAllAsRead(list: List<Announcement>) = launch {
        User.getUserForCredsAsync(userCreds).await()?.let { user ->
            notificationCenterViewModel.markAllAsRead(user.authToken(), user.userId(), list)
        }
    }

    /**
     * Clears and rebuilds the whole adapter on each emission. For example, if 3 announcements
     * arrive and only the second returns true from showMarkAsRead, the adapter gets an unread
     * header, that 1 item, a read header and the other 2 items: 5 groups in all, each section
     * keeping the order of list.content.
     */
    private fun displayData(list: AnnouncementsList) {
        Log.d(TAG, "displayData")
        binding.refresh.isRefreshing = false
        groupAdapter.clear()
        if (list.content.isEmpty()) {
            groupAdapter.add(EmptyListItem())
        } else {

            val unreadList = ArrayList<Announcement>()
            val readList = ArrayList<Announcement>()
            for (announcement in list.content) {
                if (announcement.showMarkAsRead()) {
                    unreadList.add(announcement)
                } else {
                    readList.add(announcement)
                }
            }

            if (unreadList.isNotEmpty()) {
                // Only the unread section's header gets a mark-all listener, and it confirms with
                // a dialog before doing anything.
                groupAdapter.add(AnnouncementHeaderItem(unreadList, object : AnnouncementHeaderItem.AnnouncementHeaderListener {

                    override fun markAllRead(list: List<Announcement>) {
                        MaterialDialog(requireContext()).show {
                            title(text = "Are you sure?")
                            message(text = "Would you like to mark all announcements as read?")
                            positiveButton(text = "OK") {
                                // The spinner stays on until the updateAll observer refetches and
                                // displayData runs.
                                binding.refresh.isRefreshing = true
                                Log.d(TAG, "Mark All As Read")
                                markAllAsRead(list)
                                dismiss()
                            }
                            negativeButton(text = "Cancel") {
                                dismiss()
                            }
                        }
                    }
                }))
                for (announcement in unreadList) {
                    groupAdapter.add(AnnouncementItem(announcement, object : AnnouncementItem.AnnouncementItemListener {
                        override fun onMarkAsRead(announcement: Announcement) {
                            updateSingleStatus(announcement)
                        }
                    }))
                }
            }

            if (readList.isNotEmpty()) {
                // The read section's header has no listener, so it offers no mark-all action; its
                // items still get a mark-as-read listener.
                groupAdapter.add(AnnouncementHeaderItem(readList, null, true))
                for (announcement in readList) {
                    groupAdapter.add(AnnouncementItem(announcement, object : AnnouncementItem.AnnouncementItemListener {
                        override fun onMarkAsRead(announcement: Announcement) {
                            updateSingleStatus(announcement)
                        }
                    }))
                }
            }


        }
    }

    companion object {
        const val TAG = "AnnounceLstFrg"
        const val USER_CREDS = "current_user_creds"

        /**
         * Stores the credentials under USER_CREDS, which is where the lazy userCreds property
         * reads them from.
         */
        fun newInstance(creds: UserCreds) = AnnouncementsListFragment().apply {
            arguments = Bundle().apply {
                putParcelable(USER_CREDS, creds)
            }
        }
    }

}
