/*
 * Shows the settings screen as a pull-to-refresh list of text rows, and most rows forward their
 * click to the host context. Attaching fails unless the host context implements SettingsListener.
 * The list is rebuilt on every resume and every pull-to-refresh. The view binding exists only
 * between onCreateView and onDestroyView. The options menu is inflated from an empty resource and
 * then cleared, so the screen shows no menu items.
 */
package com.evroto.primestreet.fragment.profile

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.evroto.primestreet.R
import com.evroto.primestreet.bindable.TextListItem
import com.evroto.primestreet.databinding.SwipeRefreshListBinding
import com.evroto.primestreet.util.appTheme
import com.evroto.primestreet.util.stop
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class SettingsFragment : Fragment() {

    /**
     * Null outside the view lifecycle, and reading binding at that point throws.
     */
    private var _binding: SwipeRefreshListBinding? = null


    /**
     * This property is only valid between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Callbacks the host implements. makeList builds one row that calls each of them.
     */
    interface SettingsListener {
        fun onNotificationSettingsClicked()
        fun onFeedbackClicked()
        fun onTechSupportClicked()
        fun onLegalClicked()
        fun onTermsOfServiceClicked()
        fun onTrainingClicked()
        fun onTutorialClicked()
        fun onCallCenterClicked()
        fun onLogoutClicked()
    }

    /**
     * Created with the fragment rather than the view, so the same adapter is reused each time the
     * view is recreated.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Set in onAttach and cleared in onDetach. Rows call it with ?., so a click after detach does
     * nothing.
     */
    private var listener: SettingsListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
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
        // Detaches the adapter before the binding is dropped, so the longer-lived groupAdapter
        // stays unattached to the destroyed RecyclerView.
        binding.recycler.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            recycler.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = groupAdapter
            }
            refresh.run {
                appTheme()
                // Refreshing only rebuilds the fixed rows, and makeList stops the spinner itself.
                setOnRefreshListener { makeList() }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the list on each resume, so it is filled without any pull-to-refresh.
        makeList()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casts the host context to SettingsListener. A host that does not implement it fails at
        // attach time instead of on the first click.
        listener = if (context is SettingsListener) {
            context
        } else {
            throw RuntimeException("$context must implement SettingsListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun makeList() {
        // Uses binding, so it must only run while the view exists, as it does from onResume and
        // the refresh listener.
        binding.refresh.stop()
        groupAdapter.run {
            // Clearing first keeps repeated calls from stacking rows. After any number of
            // refreshes, the list still holds exactly ten rows.
            clear()
            add(TextListItem(mText = "Notification Settings") {
                listener?.onNotificationSettingsClicked()
            })
            add(TextListItem(mText = "Feedback") {
                listener?.onFeedbackClicked()
            })
            add(TextListItem(mText = "Tech Support") {
                listener?.onTechSupportClicked()
            })
            // The Privacy Policy row calls onLegalClicked.
            add(TextListItem(mText = "Privacy Policy") {
                listener?.onLegalClicked()
            })
            add(TextListItem(mText = "Terms of Service") {
                listener?.onTermsOfServiceClicked()
            })
            add(TextListItem(mText = "Tutorial") {
                listener?.onTutorialClicked()
            })
            // The FAQs row calls onTrainingClicked, not onTutorialClicked.
            add(TextListItem(mText = "FAQs, Training, and Additional Resources") {
                listener?.onTrainingClicked()
            })
            // The contacts row calls onCallCenterClicked.
            add(TextListItem(mText = "Add PrimeStreet to Contacts") {
                listener?.onCallCenterClicked()
            })
            // Display-only row, and a click only logs.
            add(TextListItem(mText = "App Version 2.9.20") {
                Log.d(TAG, "App Version Clicked")
            })
            add(TextListItem(mText = "Sign Out") {
                Log.d(TAG, "Logout clicked")
                listener?.onLogoutClicked()
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Log.i("RefEditFrg", "onCreateOptionsMenu()")
        // Inflates an empty menu resource, so this screen adds no items of its own.
        inflater.inflate(R.menu.menu_empty, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Removes every item from the options menu after the superclass has prepared it, including
        // items added by the host.
        menu.clear()
    }

    companion object {
        const val TAG = "SettingsFrg"

        /**
         * Takes no arguments and sets none, so it matches the plain constructor.
         */
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
}
