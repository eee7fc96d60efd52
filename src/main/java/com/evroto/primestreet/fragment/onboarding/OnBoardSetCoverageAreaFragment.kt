/*
 * Runs the onboarding step where an agent picks a coverage zip code and radius and saves them.
 * onResume fetches the onboarding data, then setUpListeners wires the zip field and save button,
 * since both read that data. Each qualifying keystroke starts an area search, and updateTextFilter
 * turns the results into autocomplete suggestions. A picked or fully typed matching zip writes its
 * area id into the shared payload, and the radius spinner writes into the same payload. Saving
 * sends the payload and, on success, records the stage and moves on to the schedule screen.
 */
package com.evroto.primestreet.fragment.onboarding

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.text.Editable
import android.text.TextWatcher
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.OnBoardSetCoverageAreaBinding
import com.evroto.primestreet.model.agent.AgentCoverageAreaPayload
import com.evroto.primestreet.model.area.GeographicArea
import com.evroto.primestreet.model.nav.OnBoardData
import com.evroto.primestreet.model.nav.OnboardingStage
import com.evroto.primestreet.util.OnboardHelper
import com.evroto.primestreet.util.hideKeyboard
import com.evroto.primestreet.viewmodel.OnBoardViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnBoardSetCoverageAreaFragment : Fragment(), CoroutineScope {

    /**
     * Coroutines started by updateTextFilter run on the main thread, which they need because they
     * touch views.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main

    private var _binding: OnBoardSetCoverageAreaBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Built lazily, so requireContext is only called the first time the dialog is used, when the
     * fragment is attached.
     */
    private val progressDialog by lazy {
        MaterialDialog(requireContext())
            .title(text = "Saving Agent Coverage Area")
            .customView(R.layout.progess)
            .cancelOnTouchOutside(false)
    }

    private lateinit var data: OnBoardData
    private lateinit var viewModel: OnBoardViewModel
    /**
     * geoId stays blank until a zip matches a searched area, and the save button checks for that;
     * the radius of 15 matches spinner position 2, which is selected on view creation.
     */
    private var payload = AgentCoverageAreaPayload(
        geoId = "",
        radius = 15f
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = OnBoardSetCoverageAreaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        OnboardHelper.write(true)
        viewModel = ViewModelProvider(this).get(OnBoardViewModel::class.java)

        binding.spinnerRadius.setSelection(2)
        binding.spinnerRadius.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            // Example: position 4 sets 5f; any position outside 0..4 leaves the radius unchanged.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Spinner positions run from the widest radius down to the narrowest
                when (position) {
                    0 -> payload.radius = 25f
                    1 -> payload.radius = 20f
                    2 -> payload.radius = 15f
                    3 -> payload.radius = 10f
                    4 -> payload.radius = 5f
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
        // If this fragment instance already holds data from an earlier view, onResume skips the
        // fetch, so listeners must be attached to the new binding here.
        if (::data.isInitialized) setUpListeners()

    }

    override fun onResume() {
        super.onResume()

        // Listeners are only wired after data arrives because they call data.token() and
        // data.agentId().
        if (!::data.isInitialized){
            viewModel.data.observeOnce(this){
                if (it != null){
                    data = it
                    setUpListeners()
                }else {
                    showError("Unable to fetch account data contact support")
                }
            }
            viewModel.getData()
        }
    }

    private fun setUpListeners() {
        // Suggestions filter from 3 characters, while searching below starts at 2.
        binding.textInputZipCode.threshold = 3


        binding.textInputZipCode.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

                val text = s?.toString() ?: ""

                // Example: "9" closes the dropdown, while "90" registers an areas observer and
                // runs a search.
                if (!text.isBlank() && text.length >= 2){

                    viewModel.areas.observeOnce(this@OnBoardSetCoverageAreaFragment){ areas ->
                        try {
                            updateTextFilter(areas)
                        }catch (e: Exception){
                            Log.e(TAG, "Failed to update text filter", e)
                        }
                    }

                    viewModel.searchAreas(data.token(), text)
                }else {
                    binding.textInputZipCode.dismissDropDown()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })

        binding.buttonSetCoverageArea.setOnClickListener {

            // A blank geoId means no zip was matched, so the error is shown on the field and
            // nothing is sent.
            if (payload.geoId.isBlank()){
                binding.textInputZipCode.error = "Select a Valid Zip Code"
                binding.textInputZipCode.requestFocusFromTouch()
            }else {

                // The observer is attached before the dialog opens and the request is made; the
                // dialog is dismissed on both success and failure.
                viewModel.success.observeOnce(this){ success ->
                    progressDialog.dismiss()
                    if (success){
                        Log.d(TAG,"Add Coverage Area Success")
                        OnboardHelper.writeStage(OnboardingStage.COVERAGE_SET)
                        launchSetSchedule()
                    }else {
                        Log.d(TAG,"Add Coverage Area Failed showing error")
                        showError("An error has occurred try to confirm coverage area once more")
                    }
                }

                progressDialog.show()
                // The agent's existing coverage area ids are sent along with the new payload.
                viewModel.setCoverageArea(
                    token = data.token(),
                    agentId = data.agentId(),
                    payload = payload,
                    oldIds = data.agent.coverageAreaIds()
                )
            }
        }
    }

    /**
     * Rebuilds the adapter from the map's keys on each call. If there are results and fewer than 5
     * characters, it shows the dropdown and sets geoId when an item is picked. At exactly 5
     * characters it closes the dropdown and sets geoId only on an exact key match. Example: "9021"
     * shows suggestions, and "90210" present in the map takes that area's id. Other cases change
     * nothing, and geoId is never cleared, so an earlier match remains after the text changes.
     */
    fun updateTextFilter(areaMap: Map<String, GeographicArea>) = launch{
        val zips = areaMap.keys.toTypedArray()
        val adapter = ArrayAdapter(requireContext(), android.R.layout.select_dialog_item,zips)
        binding.textInputZipCode.setAdapter(adapter)

        val inputText = binding.textInputZipCode.text.toString()

        if (zips.isNotEmpty() && inputText.length < 5){
            binding.textInputZipCode.showDropDown()
            binding.textInputZipCode.setOnItemClickListener { _, _, position, _ ->
                val selectedZip = binding.textInputZipCode.adapter.getItem(position) as String
                Log.i(TAG,"Selected Zip: $selectedZip")

                // This listener closes over the areaMap of the call that set it, and each new call
                // replaces it.
                if (areaMap.containsKey(selectedZip)){
                    val zipArea = areaMap[selectedZip]
                    if (zipArea != null){
                        Log.d(TAG,"Assigning valid zip for: ${zipArea.name}")
                        payload.geoId = zipArea.id
                        Log.i(TAG,"PayLoad ID: ${payload.geoId}")
                    }
                }
                hideKeyboard(requireContext(), binding.textInputZipCode)
                binding.textInputZipCode.dismissDropDown()
            }
        }else if(inputText.length == 5){
            binding.textInputZipCode.dismissDropDown()
            hideKeyboard(requireContext(), binding.textInputZipCode)
            Log.d(TAG,"We've got a fully typed zip code")
            if (areaMap.containsKey(inputText)){
                Log.d(TAG,"And it matches")
                val zipArea = areaMap[inputText]
                if (zipArea != null){
                    Log.d(TAG,"Assigning valid zip for: ${zipArea.name}")
                    payload.geoId = zipArea.id
                }
            }
        }

    }

    /**
     * Anchored to the save button through binding, so it can only be used while the view exists.
     */
    private fun showError(text: String) =
        Snackbar.make(binding.buttonSetCoverageArea, text, Snackbar.LENGTH_LONG).show()

    private fun launchSetSchedule(){
        // If the view is already gone, the null view skips navigation without an error.
        view?.findNavController()?.navigate(R.id.onBoardSetScheduleFragment)
    }

    companion object {
        fun newInstance() = OnBoardSetCoverageAreaFragment()
        const val TAG = "OnBoardCoverage"
    }
}
