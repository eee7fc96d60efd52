/*
 * Groupie row with a title, a price label and a SeekBar for choosing one price from the PriceRange
 * maps. bind shows the starting price and places the thumb at that price's index in the map keys.
 * On each user drag it looks up the entry at the new progress, updates the binding and reports the
 * value to the PriceUpdateListener.
 */
package com.evroto.primestreet.bindable.agent

import android.util.Log
import android.view.View
import android.widget.SeekBar
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.PriceRangeDialogItemBinding
import com.evroto.primestreet.model.PriceRange
import com.xwray.groupie.viewbinding.BindableItem

class PriceRangeDialogItem(
    private val mTitle: String,
    private val mPrice: Int,
    val listener: PriceUpdateListener,
    private val isMin: Boolean = false
) : BindableItem<PriceRangeDialogItemBinding>() {

    interface PriceUpdateListener {
        fun onPriceChanged(newPrice: Int)
    }

    override fun bind(viewBinding: PriceRangeDialogItemBinding, position: Int) {

        viewBinding.title = mTitle

        // Only a min item is clamped: for example, 750_000 with isMin shows 500_000, while the
        // same price without isMin is kept.
        viewBinding.price = if (mPrice > 500_000 && isMin) 500_000 else mPrice

        if (isMin) {
            viewBinding.seekBarPrice.max = 10
        }

        // getValue throws NoSuchElementException if the price is not a key of the chosen map.
        viewBinding.priceValue.text =
                if (isMin) PriceRange.minMapValToText.getValue(viewBinding.price)
                else PriceRange.mapValToText.getValue(viewBinding.price)

        // indexOf gives -1 when the price is missing from the keys.
        viewBinding.seekBarPrice.progress =
                if (isMin) PriceRange.minMapValToText.keys.indexOf(viewBinding.price)
                else PriceRange.mapValToText.keys.indexOf(viewBinding.price)

        viewBinding.seekBarPrice.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(slider: SeekBar, progress: Int, fromUser: Boolean) {

                // Progress set by code is ignored, so only drags are reported.
                if (fromUser) {
                    val (key, value) = PriceRange.mapTextToVal.entries.toList()[progress]

                    viewBinding.priceValue.text = key
                    viewBinding.price = value
                    // Makes bound expressions that read price re-evaluate after the direct setter
                    // calls.
                    viewBinding.notifyChange()

                    Log.d(
                        "PriceDialog", """
                        ${viewBinding.title} PriceInt: ${viewBinding.price} PriceDisplay: ${viewBinding.priceValue.text}
                    """.trimIndent()
                    )

                    listener.onPriceChanged(viewBinding.price)
                }
            }

            override fun onStartTrackingTouch(slider: SeekBar) {

            }

            override fun onStopTrackingTouch(slider: SeekBar) {

            }

        })

    }

    override fun getLayout(): Int {
        return R.layout.price_range_dialog_item
    }

    override fun initializeViewBinding(view: View): PriceRangeDialogItemBinding {
        return PriceRangeDialogItemBinding.bind(view)
    }
}
