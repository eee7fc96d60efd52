/*
 * Lets the user pick a minimum and a maximum price with two seek bars. Each bar's progress is an
 * index into the entries of PriceRange.mapTextToVal. The entry's key becomes the label and its
 * value is written into the shared priceRange field. The confirm button rejects a minimum above
 * the maximum with a snackbar; otherwise it hands the range to the host's BuyerPriceListener.
 */
package com.evroto.primestreet.fragment.referral

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.databinding.NewBuyerPriceRangeBinding
import com.evroto.primestreet.model.PriceRange

class NewBuyerPriceRangeFragment : Fragment() {

    companion object {
        const val TAG = "NewBuyerPriceRange"

        fun newInstance(): NewBuyerPriceRangeFragment {
            return NewBuyerPriceRangeFragment()
        }
    }

    interface BuyerPriceListener {
        fun onBuyerPriceConfirmed(priceRange: PriceRange)
    }


    private var _binding: NewBuyerPriceRangeBinding? = null
    private val binding: NewBuyerPriceRangeBinding
        get() = _binding!!

    private var listener: BuyerPriceListener? = null

    /**
     * Lives only in the fragment instance and is not saved to the bundle, so a recreated fragment
     * starts again from a new PriceRange().
     */
    private var priceRange: PriceRange = PriceRange()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NewBuyerPriceRangeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Labels and bar positions start from the PriceRange helpers so the screen matches the
        // field before any drag.
        binding.textMinValue.text = priceRange.displayMin()
        binding.textMaxValue.text = priceRange.displayMax()

        binding.seekMin.progress = priceRange.progressMin()
        binding.seekMax.progress = priceRange.progressMax()

        binding.seekMin.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only user drags change the range; programmatic progress changes leave the
                    // label and value alone.
                    if (fromUser) {
                        // Progress is used as a position in the map's iteration order, so the
                        // bar's progress range must fit within the entry count. For example,
                        // progress 0 takes the first entry.
                        val entry = PriceRange.mapTextToVal.entries.toList()[progress]
                        binding.textMinValue.text = entry.key
                        priceRange.min = entry.value
                        Log.d(TAG, "Min Price Changed Key: ${entry.key} Value: ${entry.value}")
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            }
        )

        binding.seekMax.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        // Same indexing as the minimum bar, into the same entry list, so both bars
                        // share one scale.
                        val entry = PriceRange.mapTextToVal.entries.toList()[progress]
                        binding.textMaxValue.text = entry.key
                        priceRange.max = entry.value
                        Log.d(TAG, "Max Price Changed Key: ${entry.key} Value: ${entry.value}")
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            }
        )

        binding.buttonConfirmPriceRange.setOnClickListener {
            // The local val points to the same object as the field, so the host receives that
            // instance and later drags on this screen still change it.
            val priceRange = priceRange
            // A null minimum counts as 0. With no maximum chosen the range is open-ended and
            // passes. Equal bounds pass.
            if (priceRange.max != null && (priceRange.min ?: 0) > (priceRange.max ?: 0)) {
                Snackbar.make(binding.buttonConfirmPriceRange, "Minimum may not be greater than maximum", Snackbar.LENGTH_LONG).show()
            } else {
                listener?.onBuyerPriceConfirmed(priceRange)
            }
        }

    }

    /**
     * Rejects any host activity that does not implement BuyerPriceListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BuyerPriceListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement BuyerPriceListener")
        }
    }

    /**
     * After detach the confirm button can no longer reach the old activity.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
