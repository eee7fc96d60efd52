/*
 * Shows an agent's notification settings as rows in a swipe-to-refresh list and sends each change
 * back through AgentViewModel. onResume subscribes to the view model's agent and error LiveData
 * and starts a fetch. Each non-null agent rebuilds the list through showOptions, and a null agent
 * shows a single error row. Switches change the agent's account settings in place, then send the
 * whole account as JSON through patchAgent, which resolves the User from the argument credentials
 * before every request. Below Android O a dialog of sounds plays previews through one shared
 * Ringtone field; on O and above the system channel settings screen is opened instead.
 */
package com.evroto.primestreet.fragment.profile

import android.app.NotificationManager
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.list.customListAdapter
import com.evroto.primestreet.R
import com.evroto.primestreet.bindable.AlertSoundDialogItem
import com.evroto.primestreet.bindable.ErrorListItem
import com.evroto.primestreet.bindable.TextButtonCenterItem
import com.evroto.primestreet.bindable.TextLabelValueItem
import com.evroto.primestreet.bindable.agent.AgentSettingsSwitchItem
import com.evroto.primestreet.databinding.SwipeRefreshListBinding
import com.evroto.primestreet.model.AlertSound
import com.evroto.primestreet.model.displayText
import com.evroto.primestreet.model.fileName
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.util.appTheme
import com.evroto.primestreet.util.start
import com.evroto.primestreet.util.stop
import com.evroto.primestreet.viewmodel.AgentViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

class NotificationSettingsFragment : Fragment(), CoroutineScope {
    /**
     * Resolved on first use from the bundle written by newInstance. Without arguments it falls
     * back to UserCreds.blank(), and every user lookup below then runs with those blank
     * credentials.
     */
    private val userCreds by lazy {
        arguments?.getParcelable<UserCreds>(USER_CREDS) ?: UserCreds.blank()
    }
    private var _binding: SwipeRefreshListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException, so code that runs after a suspension checks _binding instead.
     */
    private val binding get() = _binding!!
    private lateinit var agentViewModel: AgentViewModel
    /**
     * One ringtone is shared by all previews, so playSound can stop the previous sound before
     * starting the next. The dialog's dismiss handler and onDestroy also stop it.
     */
    private var ringtone: Ringtone? = null
    /**
     * Reused across rebuilds; showOptions and showError clear it before adding rows, so old rows
     * never pile up.
     */
    val groupAdapter = GroupAdapter<GroupieViewHolder>()

    companion object {
        const val TAG = "NteSetngFrg"
        private const val USER_CREDS = "user_creds"

        // Credentials go into the fragment's arguments rather than a field, so they come back when
        // the framework recreates the fragment.
        fun newInstance(userCreds: UserCreds): NotificationSettingsFragment {
            val fragment = NotificationSettingsFragment()
            val bundle = Bundle()
            bundle.putParcelable(USER_CREDS, userCreds)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the options menu callbacks further down would not be called.
        setHasOptionsMenu(true)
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

    override fun onDestroy() {
        super.onDestroy()
        ringtone?.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same view model instance and its LiveData are kept while
        // the fragment exists.
        agentViewModel = ViewModelProvider(this).get(AgentViewModel::class.java)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = groupAdapter
        binding.refresh.appTheme()
        // Pull-to-refresh calls fetchData with refresh set to true; the fetch in onResume passes
        // false.
        binding.refresh.setOnRefreshListener {
            fetchData(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Observers are added here and removed in onPause, so they are attached only while the
        // fragment is resumed. Repeated resumes do not stack duplicate observers.
        agentViewModel.agent().observe(this) { agent ->
            if (agent != null) {
                showOptions(agent)
            } else {
                showError()
            }
        }
        // Errors from the view model are only logged; nothing in the list changes, so a failed
        // fetch can leave the refresh spinner running.
        agentViewModel.error().observe(this) { error ->
            Log.e(TAG, "Agent Repo Error: ${error?.toJson()}")
        }
        // Every resume fetches again, so returning from the system channel settings screen reloads
        // the agent.
        fetchData(false)
    }

    override fun onPause() {
        super.onPause()
        agentViewModel.agent().removeObservers(this)
        agentViewModel.error().removeObservers(this)
    }

    /**
     * Runs on the main dispatcher, and await suspends without blocking the UI. The view may be
     * gone by the time the user lookup finishes, which is why the else branch checks _binding
     * before calling showError.
     */
    private fun fetchData(refresh: Boolean) = launch {
        binding.refresh.start()
        val user = User.getUserForCredsAsync(userCreds).await()
        if (user != null) {
            // No value comes back from this call; the result arrives through the agent() observer,
            // which calls showOptions or showError.
            agentViewModel.fetchAgent(user.authToken(), user.agentId(), refresh)
        } else if (_binding != null) {
            showError()
        }
    }

    private fun updateAgent(agent: Agent) = launch {
        val user = User.getUserForCredsAsync(userCreds).await()
        if (user != null) {
            agentViewModel.updateAgent(user.authToken(), agent)
        }
    }

    /**
     * Sends a partial JSON body with the user's token. If no user is found for the credentials,
     * nothing is sent and no message is shown.
     */
    fun patchAgent(agent: Agent, agentString: String) = launch {
        val user = User.getUserForCredsAsync(userCreds).await()
        if (user != null) {
            agentViewModel.patchAgent(user.authToken(), agentString, agent)
            Log.d("NotifSetttings Frag", "PATCH IT UP!")
        }
    }


    /**
     * Rebuilds the whole list on every agent emission. Exactly one sound row is added first on
     * both branches, so the Follow-Up Reminders switch always sits at adapter position 1, which
     * the notifyItemChanged(1) calls depend on.
     */
    private fun showOptions(agent: Agent) {
        binding.refresh.stop()
        // Only updateAgent does work, by forwarding the JSON to patchAgent; the two schedule
        // callbacks just log.
        val updateListener = object : Agent.UpdateListener {
            override fun updateAgent(agentJson: String) {
                patchAgent(agent, agentJson)
            }

            override fun failedToUpdateSchedule(isFromTimeError: Boolean) {
                //DO NOTHING
                Log.d(
                    TAG,
                    "Do nothing, this just has to be implemented when fixing time schedule issues"
                )
            }

            override fun workingOursMessage(isWeekDay: Boolean) {
                Log.d(TAG, "workingOursMessage: isWeekDay $isWeekDay")

            }

        }


        groupAdapter.clear()
        // Switch handlers write into this same settings object, so agent.account.toJson() reflects
        // the new value when it is serialized right after.
        val settings = agent.account.settings


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android Oreo and above (Custom Notification Channel)
            groupAdapter.add(
                TextButtonCenterItem(
                    "Sound and More"
                ) {
                    openNotificationChannelSettings()
                }
            )
        } else {
            //Below Android Oreo (Legacy)
            groupAdapter.add(
                TextLabelValueItem(
                    "Notification Sound",
                    settings.getAlertSound().displayText()
                ) {
                    showNotificationSoundDialog(settings.getAlertSound(), agent)
                }
            )
        }

        groupAdapter.add(
            AgentSettingsSwitchItem(
                mLabel = "Follow-Up Reminders",
                mFlag = settings.reminderNotifications,
                listener = object : AgentSettingsSwitchItem.CheckChangedListener {
                    override fun onCheckChanged(isChecked: Boolean) {
                        Log.d(
                            TAG,
                            "FUpRemind: ${settings.reminderNotifications}, checked: $isChecked"
                        )
                        // Turning the reminder on saves at once. Turning it off waits for
                        // confirmation and changes nothing until the user chooses the turn-off
                        // button.
                        if (isChecked) {
                            Log.d("onCheckChanged", " 1 onCheckChanged: $isChecked")
                            settings.reminderNotifications = isChecked
                            updateListener.updateAgent("{\"account\": ${agent.account.toJson()}}")
                        } else {
                            Log.d("onCheckChanged", " 2 onCheckChanged: $isChecked")
                            val dialog = MaterialDialog(requireContext())
                            dialog.message(
                                text = "Are you sure you want to turn off notifications warning you of overdue referrals? Letting referrals go overdue will hurt your agent score, which means you will get fewer new referrals."
                            )
                            dialog.positiveButton(R.string.keep_on) {
                                dialog.dismiss()
                                // The dismiss call here does not fire the cancel listener, so
                                // position 1 is rebound explicitly. This lets the switch be
                                // redrawn after the user keeps the setting on.
                                groupAdapter.notifyItemChanged(1)
                            }
                            dialog.negativeButton(R.string.turn_off) {
                                // Only this button commits the off value and sends the update.
                                settings.reminderNotifications = isChecked
                                updateListener.updateAgent("{\"account\": ${agent.account.toJson()}}")
                            }
                            // Backing out of the dialog also rebinds the follow-up row, so the
                            // switch can be redrawn while the stored value stays unchanged.
                            dialog.setOnCancelListener {
                                groupAdapter.notifyItemChanged(1)
                            }
                            dialog.show()
                        }
                    }

                }
            )
        )
        groupAdapter.add(
            AgentSettingsSwitchItem(
                mLabel = "New Features, Tips and Updates",
                mFlag = settings.newFeatureNotifications,
                listener = object : AgentSettingsSwitchItem.CheckChangedListener {
                    override fun onCheckChanged(isChecked: Boolean) {
                        // This switch and the Do Not Disturb switch save on every toggle, with no
                        // confirmation.
                        settings.newFeatureNotifications = isChecked
                        Log.d(
                            TAG,
                            "Features: ${settings.newFeatureNotifications}, checked: $isChecked"
                        )

                        updateListener.updateAgent("{\"account\": ${agent.account.toJson()}}")
                    }

                }

            )
        )
        groupAdapter.add(
            AgentSettingsSwitchItem(
                mLabel = "Send Reminders When Do Not Disturb Is On",
                mFlag = settings.dndReminders,
                listener = object : AgentSettingsSwitchItem.CheckChangedListener {
                    override fun onCheckChanged(isChecked: Boolean) {
                        settings.dndReminders = isChecked
                        Log.d(
                            TAG,
                            "Dnd: ${settings.dndReminders}, checked: $isChecked"
                        )
                        updateListener.updateAgent("{\"account\": ${agent.account.toJson()}}")
                    }

                }
            )
        )
    }


    private fun showError() {
        binding.refresh.stop()
        // Clearing first makes the error row the only item, replacing any settings rows from an
        // earlier emission.
        groupAdapter.clear()
        groupAdapter.add(ErrorListItem())
    }

    private fun openNotificationChannelSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG, "We are above oreo")

            // The channel ID comes from resources, so it must name the same channel the app's
            // notifications post to.
            val channelId = getString(R.string.default_notification_channel_id)

            val mNotificationManager: NotificationManager =
                requireContext().getSystemService(NotificationManager::class.java)
            // Any exception while looking up the channel or starting the settings activity is
            // caught here and shown to the user as a toast.
            try {
                mNotificationManager.getNotificationChannel(channelId)
                // Opens the system screen for this one channel of this package, where sound and
                // other channel options are managed.
                val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
                startActivity(intent)
            } catch (e: Exception) {
                Log.e(TAG, "Failed to get default notification channel")
                Toast.makeText(requireContext(), "Notification Settings Unavailable", Toast.LENGTH_SHORT)
                    .show()
            }
        }

    }

    private fun showNotificationSoundDialog(alert: AlertSound, agent: Agent) {
        // Holds the pending choice while the dialog is open; it is saved only when Save is pressed
        // and it differs from the starting alert.
        var selectedAlert = alert
        val adapter = GroupAdapter<GroupieViewHolder>()
        val soundItems = mutableListOf<AlertSoundDialogItem>()
        val soundItemListener = object : AlertSoundDialogItem.ItemSelectListener {
            // Keeps the list single-select. The clicked sound is played and checked, and every
            // other item is unchecked and redrawn. For example, with MAGIC_TOUCH selected, tapping
            // LUCKY_DAY plays it, checks it and unchecks MAGIC_TOUCH. An item that is already
            // checked is left as it is.
            override fun onItemClicked(alertSound: AlertSound, isChecked: Boolean) {
                selectedAlert = alertSound
                soundItems.forEach {
                    if (it.mAlertSound == alertSound) {
                        playSound(selectedAlert)
                        Log.i(TAG, "Playing Sound: ${selectedAlert.displayText()}")
                        if (!isChecked) {
                            it.mChecked = true
                            it.notifyChanged()
                        }
                    } else {
                        it.mChecked = false
                        it.notifyChanged()
                    }
                }
            }

        }


        // Four fixed options in this order; the one equal to the current alert starts checked.
        soundItems.add(
            AlertSoundDialogItem(
                requireContext(),
                AlertSound.DEVICE_DEFAULT,
                selectedAlert == AlertSound.DEVICE_DEFAULT,
                soundItemListener
            )
        )
        soundItems.add(
            AlertSoundDialogItem(
                requireContext(),
                AlertSound.BREAKING_LEADS,
                selectedAlert == AlertSound.BREAKING_LEADS,
                soundItemListener
            )
        )
        soundItems.add(
            AlertSoundDialogItem(
                requireContext(),
                AlertSound.MAGIC_TOUCH,
                selectedAlert == AlertSound.MAGIC_TOUCH,
                soundItemListener
            )
        )
        soundItems.add(
            AlertSoundDialogItem(
                requireContext(),
                AlertSound.LUCKY_DAY,
                selectedAlert == AlertSound.LUCKY_DAY,
                soundItemListener
            )
        )
        adapter.addAll(soundItems)

        val dialog = MaterialDialog(requireContext())
        dialog.title(text = "Notification Sound")
        dialog.customListAdapter(adapter, LinearLayoutManager(requireContext()))
        dialog.negativeButton(R.string.cancel) {
            dialog.dismiss()
        }
        dialog.positiveButton(R.string.save) {
            // Saving an unchanged choice sends no request.
            if (selectedAlert != alert) {
                // The setting holds the sound's file name form, and the whole account JSON is then
                // patched.
                agent.account.settings.notificationSound = selectedAlert.fileName()
                patchAgent(agent, "{\"account\": ${agent.account.toJson()}}")
            }
            dialog.dismiss()
        }
        // Runs on every kind of dismissal, including Cancel, Save and tapping outside, so no
        // preview keeps playing after the dialog closes.
        dialog.onDismiss {
            ringtone?.stop()
        }
        dialog.show()

    }

    fun playSound(alertSound: AlertSound) = try {
        if (ringtone != null && ringtone!!.isPlaying) {
            ringtone!!.stop()
        }
        val sound = when (alertSound) {
            AlertSound.DEVICE_DEFAULT -> RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            AlertSound.BREAKING_LEADS -> Uri.parse("android.resource://${requireContext().packageName}/${R.raw.breaking_leads}")
            AlertSound.MAGIC_TOUCH -> Uri.parse("android.resource://${requireContext().packageName}/${R.raw.magic_touch}")
            AlertSound.LUCKY_DAY -> Uri.parse("android.resource://${requireContext().packageName}/${R.raw.lucky_day}")
        }
        // getRingtone can return null, hence the safe call on play.
        ringtone = RingtoneManager.getRingtone(requireContext(), sound)
        ringtone?.play()
    } catch (e: Exception) {
        Log.e(TAG, "playSound() failed for sound: ${alertSound.displayText()}", e)
        e.printStackTrace()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        //INFLATE MENU
        Log.i("RefEditFrg", "onCreateOptionsMenu()")
        // Inflates menu_empty; onPrepareOptionsMenu then clears every item in the menu passed to
        // it, so no options items are shown while this callback runs.
        inflater.inflate(R.menu.menu_empty, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.clear()
    }

    /**
     * Every launch in this fragment runs on the main thread, so coroutines can touch binding and
     * the adapter directly after await.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main
}
