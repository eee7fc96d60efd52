/*
 * Onboarding screen where an agent picks a minimum and maximum price with two seek bars and saves
 * them through OnBoardViewModel before moving on to the completion interstitial. On resume,
 * initData fetches the agent data once, adopts the agent's stored price range (or gives the agent
 * the default), and redraws the seek bars. Both seek bars write straight into the shared
 * priceRange object. The button validates that range with checkPriceRange and then either saves it
 * or, for Rising Star agents, keeps the stored range and only advances the onboarding stage.
 */
package com.evroto.primestreet.fragment.onboarding

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.OnboardSetPriceRangeBinding
import com.evroto.primestreet.model.CurrencyType
import com.evroto.primestreet.model.PriceRange
import com.evroto.primestreet.model.nav.OnBoardData
import com.evroto.primestreet.model.nav.OnboardingStage
import com.evroto.primestreet.viewmodel.OnBoardViewModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class OnBoardSetPriceFragment : Fragment(), CoroutineScope {

    private lateinit var viewModel: OnBoardViewModel

    private var _binding: OnboardSetPriceRangeBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Starts as the default range, but initData makes it the very object held in
     * agent.preferences.priceRange. From then on, every seek bar edit also changes the agent's
     * preferences in place.
     */
    private var priceRange: PriceRange = PriceRange.defaultRange()

    /**
     * Assigned only in initData once the view model delivers non-null data. isInitialized on this
     * field stops the fetch from repeating on every resume.
     */
    private lateinit var data: OnBoardData

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            OnboardSetPriceRangeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(OnBoardViewModel::class.java)
        binding.buttonSetPriceRange.setOnClickListener {
            if (checkPriceRange())
                updatePriceRange()
        }
        // Shows the default range right away. initData calls this again after a stored range has
        // been loaded.
        setUpViews()
    }

    private fun updatePriceRange() {
        try {
            // Reading the lateinit field before data has arrived throws, and the catch below logs
            // it. In that case a tap on the button does nothing visible.
            val agentData = data
            // Rising Star agents get no price range request. Dismissing the dialog marks the stage
            // as PRICE_RANGE_SET and navigates.
            if (agentData.agent.isRisingStar()) {
                MaterialDialog(requireContext()).show {
                    title(text = "Rising Star")
                    message(text = "Since your agent account is a Rising Star your price range is set to the default.")
                    positiveButton(text = "Ok") { dialog ->
                        dialog.dismiss()
                        viewModel.updateStage(OnboardingStage.PRICE_RANGE_SET)
                        navInterstitial()
                    }
                }
            } else {
                agentData.agent.preferences.priceRange = this.priceRange
                // The observer is registered before the request starts so that this request's
                // result is caught. Navigation happens whether the update succeeded or failed.
                viewModel.success.observeOnce(this) {
                    if (it) {
                        Log.d(TAG, "Price Range Update Success")
                    } else {
                        Log.d(TAG, "Price Range Update Failed")
                    }
                    navInterstitial()
                }
                val token = agentData.token()
                // The agent passed here already holds the new range from the line above. The JSON
                // body nests priceRange.toJson() under preferences.priceRange.
                viewModel.updatePriceRange(
                    token,
                    agentData.agent,
                    "{\"preferences\": {\"priceRange\": ${priceRange.toJson()}}}"
                )
            }
        } catch (exception: Exception) {
            Log.e(TAG, "Agent data no initialized", exception)
        }
    }

    private fun navInterstitial() {
        findNavController().navigate(R.id.action_onBoardSetPriceRangeFragment_to_onBoardCompleteInterstitialFragment)
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but it only fetches while data is still unset.
        initData()
    }

    private fun initData() {
        if (!::data.isInitialized) {
            viewModel.data.observeOnce(this) {
                if (it != null) {
                    Log.d(TAG, "We got data now set price range")
                    data = it
                    // With no stored range, the agent adopts the default object. The views already
                    // show the defaults, so they are not redrawn here.
                    if (it.agent.preferences.priceRange == null) {
                        it.agent.preferences.priceRange = priceRange
                    } else {
                        // A stored range is forced to USD, and missing bounds are filled in. For
                        // example, a stored {min=100000, max=null} becomes min 100000 and max
                        // 250000.
                        it.agent.preferences.priceRange?.let { priceRange ->
                            this.priceRange = priceRange
                            this.priceRange.currency = CurrencyType.USD
                            if (this.priceRange.min == null) {
                                this.priceRange.min = 0
                            }
                            if (this.priceRange.max == null) {
                                this.priceRange.max = 250_000
                            }
                        }
                        setUpViews()
                    }

                    // Disabling both seek bars keeps a Rising Star's range from being edited on
                    // screen.
                    if (it.agent.isRisingStar()) {
                        binding.seekBarMin.isEnabled = false
                        binding.seekBarMax.isEnabled = false
                    }
                } else {
                    // Null data leaves the data field unset, so the Snackbar's retry calls
                    // initData again and performs a fresh observe and fetch.
                    this.showErrorWithRetry()
                }
            }
            viewModel.getData()
        }
    }

    private fun setUpViews() {
        binding.apply {
            minValue.text = priceRange.displayMin()
            seekBarMin.progress = priceRange.progressMin()
            seekBarMin.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        // Progress is used as an index into the entries of
                        // PriceRange.mapTextToVal, in iteration order. Each entry's key is the
                        // label and its value is the amount, so the seek bar's maximum must not
                        // exceed the entry count minus one. The fromUser check stops the
                        // programmatic progress set above from overwriting priceRange.
                        PriceRange.mapTextToVal.entries.toList()[progress].apply {
                            minValue.text = key
                            priceRange.min = value
                            Log.d(TAG, "Min Price Changed to $key : ${value.toInt()}")
                        }
                    }
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {
                    //not implemented
                }

                override fun onStopTrackingTouch(p0: SeekBar?) {
                    //not implemented
                }

            })
            maxValue.text = priceRange.displayMax()
            seekBarMax.progress = priceRange.progressMax()
            seekBarMax.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        // Works the same way as the minimum bar, but writes the maximum label and
                        // value.
                        PriceRange.mapTextToVal.entries.toList()[progress].apply {
                            maxValue.text = key
                            priceRange.max = value
                            Log.d(TAG, "Max Price Changed to $key : ${value.toInt()}")
                        }

                    }
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {
                    //not implemented
                }

                override fun onStopTrackingTouch(p0: SeekBar?) {
                    //not Implemented
                }

            })
        }
    }

    /**
     * LENGTH_INDEFINITE keeps the message on screen until the user taps RETRY or it is replaced.
     */
    private fun showErrorWithRetry() {
        Snackbar.make(
            binding.buttonSetPriceRange,
            "Unable to fetch account data",
            Snackbar.LENGTH_INDEFINITE
        )
            .setActionTextColor(requireContext().getColor(R.color.error))
            .setAction("RETRY") {
                initData()
            }.show()
    }

    private fun checkPriceRange(): Boolean {
        // Elvis binds tighter than comparison, so null bounds are compared as 0 and 250000. For
        // example, min 300000 and max 200000 fails here. Equal bounds fall through to the next
        // check, and only a strictly smaller minimum passes.
        if (priceRange.min ?: 0 > priceRange.max ?: 250_000) {
            MaterialDialog(requireContext()).show {
                title(text = "Error")
                message(text = "Minimum value cannot exceed maximum")
                positiveButton(text = "Ok") { dialog ->
                    dialog.dismiss()
                }
            }
            return false
        } else if (priceRange.min ?: 0 == priceRange.max ?: 250_000) {
            MaterialDialog(requireContext()).show {
                title(text = "Error")
                title(text = "Error")
                message(text = "Minimum and maximum cannot be the same")
                positiveButton(text = "Ok") { dialog ->
                    dialog.dismiss()
                }
            }
            return false
        }
        return true
    }

    companion object {
        const val TAG = "OnBoardPrice"
    }
}
