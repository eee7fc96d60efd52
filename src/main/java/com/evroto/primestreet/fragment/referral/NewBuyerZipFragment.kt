/*
 * Lets a user pick a buyer's area by typing a zip code and sends the chosen area id to the host
 * activity. On resume the user data is loaded, and setUp then wires the text field and the confirm
 * button. Each edit clears areaId. Once two or more characters are typed it searches areas, and
 * the results go to updateFilter, which fills the dropdown or matches a complete five-character
 * entry. areaId is the state shared between the text watcher, the dropdown listener and the
 * confirm button. The host must implement BuyerZipListener or onAttach throws.
 */
package com.evroto.primestreet.fragment.referral

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.databinding.NewBuyerZipBinding
import com.evroto.primestreet.model.UserData
import com.evroto.primestreet.model.area.GeographicArea
import com.evroto.primestreet.util.hideKeyboard
import com.evroto.primestreet.viewmodel.ReferralDetailViewModel
import com.evroto.primestreet.viewmodel.UserDataViewModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewBuyerZipFragment : Fragment(), CoroutineScope {

    companion object {
        const val TAG = "NewBuyerZip"
        fun newInstance() : NewBuyerZipFragment {
            return NewBuyerZipFragment()
        }
    }

    private lateinit var userDataViewModel : UserDataViewModel
    private lateinit var referralDetailViewModel : ReferralDetailViewModel

    private var _binding : NewBuyerZipBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Empty means nothing valid has been chosen yet. The confirm button checks for this before
     * calling the listener.
     */
    var areaId = ""

    override fun onCreateView(inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NewBuyerZipBinding.inflate(inflater, container, false)

        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private lateinit var userData : UserData

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing this scopes both view models to this fragment rather than to the activity.
        userDataViewModel = ViewModelProvider(this).get(UserDataViewModel::class.java)
        referralDetailViewModel = ViewModelProvider(this).get(ReferralDetailViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        initUserData()
    }

    private fun initUserData() {
        // Loads only when no user has been stored yet or the stored one is no longer valid, so a
        // resume with valid data does nothing.
        if (!::userData.isInitialized || !userData.isValid) {
            // The observer is registered before getData is called so that it sees the result that
            // call produces.
            userDataViewModel.data.observeOnce(this) { user: UserData? ->
                if (user != null) {
                    userData = user
                    setUp()
                } else {
                    showError("Unable to fetch account data")
                }
            }
            userDataViewModel.getData()
        }
    }

    /*
        This handles supplying the parent with the areaId
        in a safe manner
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is BuyerZipListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement BuyerZipListener")
        }
    }

    /**
     * Cleared in onDetach, so the confirm handler uses a safe call and does nothing when detached.
     */
    private var listener: BuyerZipListener ?= null

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun setUp() {
        // If the data has become invalid, this reloads it, and a successful load calls setUp
        // again.
        if (userData.isValid) {
            binding.textInputZipCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(text: Editable?) {
                    // Any edit discards the previous choice, so the confirm button needs a fresh
                    // selection or exact match.
                    areaId = ""
                    val query = text?.toString()?:""
                    // For example, typing 9 closes the dropdown, while 94 starts a search.
                    if (query.isNotBlank() && query.length >= 2) {
                        //fetch zip codes based on string
                        referralDetailViewModel.areas
                            .observeOnce(this@NewBuyerZipFragment) { areaMap ->
                            updateFilter(areaMap)
                        }
                        // The auth token comes from the loaded user data, which is why setUp only
                        // runs after initUserData succeeds.
                        referralDetailViewModel.searchAreas(userData.authToken(), query)

                    } else {
                        binding.textInputZipCode.dismissDropDown()
                    }
                }
            })

            binding.buttonConfirmZipCode.setOnClickListener {

                // Shows the error on the field and refocuses it instead of confirming.
                if (areaId.isBlank()) { //User needs to select something
                    binding.textInputZipCode.error = "Select a Valid Zip Code"
                    binding.textInputZipCode.requestFocusFromTouch()
                } else {
                    listener?.onBuyerZipConfirmed(areaId)
                }
            }
        } else {
            initUserData()
        }
    }

    /*
    This aspect is designed to force the end user to select an appropriate selection
    that can then be validated.
     */
    internal fun updateFilter(areaMap: Map<String, GeographicArea>) = launch {

        // The map keys are the zip strings shown in the list, and the values supply the area ids.
        val zipArray = areaMap.keys.toTypedArray()

        val adapter = ArrayAdapter(requireContext(),
            android.R.layout.select_dialog_item, zipArray)

        binding.textInputZipCode.setAdapter(adapter)
        //find zip code
        val query = binding.textInputZipCode.text.toString()
        // The query is read when this runs, not when the search was sent. The dropdown opens only
        // for partial entries with results, a five-character entry is checked directly, and longer
        // entries change nothing.
        if (zipArray.isNotEmpty() && query.length < 5) {
            // at least one
            binding.textInputZipCode.showDropDown()
            //Assign selected
            binding.textInputZipCode.setOnItemClickListener { parent, _, position, id ->

                val selected = binding.textInputZipCode.adapter.getItem(position) as String
                Log.d(TAG, "Selected Zip: $selected")
                // The selected text is looked up in the same map that built this adapter to find
                // its id.
                if (areaMap.containsKey(selected)) {
                    val areaSelected = areaMap[selected]
                    if (areaSelected != null) {
                        Log.d(TAG, "Assigning Valid Zip for: ${areaSelected.name}")
                        Log.d(TAG, "Adding areaId: ${areaSelected.id}")
                        areaId = areaSelected.id
                    }
                }
                hideKeyboard(requireContext(), binding.textInputZipCode)
                binding.textInputZipCode.dismissDropDown()
            }
        } else if (query.length == 5) {
            binding.textInputZipCode.dismissDropDown()
            hideKeyboard(requireContext(), binding.textInputZipCode)
            Log.d(TAG, "We've got a fully typed zip code")
            if (areaMap.containsKey(query)) {
               Log.d(TAG, "And it matches")
                val areaSelected = areaMap[query]
                if (areaSelected != null) {
                    Log.d(TAG, "Assigning Valid Zip for: ${areaSelected.name}")
                    Log.d(TAG, "Adding areaId: ${areaSelected.id}")
                    areaId = areaSelected.id
                }
            }
        }
    }



    private fun showError(msg: String) {
        Snackbar.make(binding.buttonConfirmZipCode, msg, Snackbar.LENGTH_LONG).show()
    }

    /**
     * launch in updateFilter runs on the main thread, which it needs because it touches the views.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Implemented by the host activity, and checked in onAttach.
     */
    interface BuyerZipListener {
        fun onBuyerZipConfirmed(areaId: String)
    }
}
