/*
 * Shows an editable price range as a labelled row and lets the user change its minimum and maximum
 * in a dialog. Tapping the row fills a shared adapter with Min and Max editors that write straight
 * into the bound PriceRange, then opens an editing dialog. On Cancel the dialog restores the
 * values captured at bind time or at the last save. On Save it validates the new pair and hands it
 * to the UpdateListener. Error dialogs appear on top of the editing dialog, which stays open until
 * Cancel or a valid Save.
 */
package com.evroto.primestreet.bindable.referral

import android.content.Context
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.customListAdapter
import com.evroto.primestreet.R
import com.evroto.primestreet.bindable.agent.PriceRangeDialogItem
import com.evroto.primestreet.databinding.ReferralPriceRangeItemBinding
import com.evroto.primestreet.model.PriceRange
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem

/**
 * mPriceRange may be null, meaning no range is set; the row then reads "Any Price" and the dialog
 * gets no editors.
 */
class ReferralPriceRangeItem(
    private val ctx: Context,
    private val titleText: String,
    private val mPriceRange: PriceRange?,
    internal val updateListener: UpdateListener) : BindableItem<ReferralPriceRangeItemBinding>() {

    /**
     * Kept across taps and cleared before each opening, so reopening the dialog does not append a
     * second pair of editors.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>()

    override fun bind(viewBinding: ReferralPriceRangeItemBinding, position: Int) {

        // These locals are the revert point for Cancel and are captured by the dialog closures. A
        // valid Save moves them forward. Each rebind resets them from mPriceRange, which already
        // holds any saved edits because the editors mutate that same object.
        var originalMin = mPriceRange?.min ?: 0
        var originalMax = mPriceRange?.max ?: 0

        viewBinding.apply {
            textPriceRangeLabel.text = titleText
            priceRange = mPriceRange
            textPriceRangeValue.text = priceRange?.display() ?: "Any Price"

            container.setOnClickListener {
                adapter.apply {
                    clear()

                    // Editors are added only for a non-null range; they start from safeMin and
                    // safeMax and assign each change directly onto the range object.
                    priceRange?.apply {
                        add(
                            PriceRangeDialogItem(
                                mTitle = "Min",
                                mPrice = safeMin(),
                                listener = object : PriceRangeDialogItem.PriceUpdateListener {
                                    override fun onPriceChanged(newPrice: Int) {
                                        priceRange?.apply {
                                            min = newPrice
                                            notifyChange()
                                        }
                                    }
                                },
                                isMin = true
                            )
                        )

                        add(
                            PriceRangeDialogItem(
                                mTitle = "Max",
                                mPrice = safeMax(),
                                listener = object : PriceRangeDialogItem.PriceUpdateListener {
                                    override fun onPriceChanged(newPrice: Int) {
                                        priceRange?.apply {
                                            max = newPrice
                                            notifyChange()
                                        }
                                    }
                                }
                            )
                        )
                    }
                }

                // The two error dialogs are built on every tap, before the editing dialog, so its
                // Save handler can show them without closing itself.
                val dialog1 = MaterialDialog(ctx).apply {
                    title(text = "Error")
                    message(text = "Minimum value cannot exceed maximum")
                    positiveButton(text = "Ok") {
                        it.dismiss()
                    }
                }
                val dialog2 = MaterialDialog(ctx).apply {
                    title(text = "Error")
                    message(text = "Minimum and maximum cannot be the same")
                    positiveButton(text = "Ok") {
                        it.dismiss()
                    }
                }

                val dialog3 = MaterialDialog(ctx).apply {
                    title(text = "Set Price Range")

                    customListAdapter(adapter, LinearLayoutManager(ctx))

                    // With auto-dismiss off, a failed Save leaves the editor open, so Cancel and a
                    // valid Save must call dismiss themselves. Blocking outside taps keeps the
                    // user from leaving without one of them, which would skip the revert.
                    noAutoDismiss()
                    cancelOnTouchOutside(false)

                    negativeButton(text = "Cancel") {
                        dismiss()

                        // Restores the pair captured at bind time or at the last valid Save. For
                        // example, opening on 200000–400000, setting min to 250000 and cancelling
                        // puts 200000 back.
                        priceRange?.apply {
                            min = originalMin
                            max = originalMax
                        }
                        textPriceRangeValue.text = priceRange?.display() ?: "Any Price"
                        notifyChange()
                        Log.d(TAG, "onNegative reverting values")
                        Log.d(TAG, "priceRange: ${priceRange?.toJson()}")
                        Log.d(TAG, "original min: $originalMin")
                        Log.d(TAG, "original max: $originalMax")
                    }

                    positiveButton(text = "Save") {
                        // Missing values count as 0, so with no range both are 0 and Save always
                        // shows the equal-values error. For example, min 500000 with max 300000
                        // shows the first error, 300000 for both shows the second, and
                        // 300000–500000 is accepted.
                        val newMin = priceRange?.min ?: 0
                        val newMax = priceRange?.max ?: 0

                        if (newMin > newMax) {
                            dialog1.show()
                        } else if (newMin == newMax) {
                            dialog2.show()
                        } else {
                            // Advancing the revert point means a later Cancel returns to this
                            // saved pair rather than to the values read at bind.
                            originalMin = newMin
                            originalMax = newMax
                            textPriceRangeValue.text = priceRange?.display()
                            notifyChange()
                            Log.d(TAG, "onPositive PriceRange: ${priceRange?.toJson()}")
                            // The listener receives the same PriceRange instance the editors
                            // modified, not a copy made here.
                            priceRange?.apply {
                                updateListener.onUpdate(this)
                            }
                            dismiss()
                        }
                    }
                }

                dialog3.show()
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.referral_price_range_item
    }

    override fun initializeViewBinding(view: View): ReferralPriceRangeItemBinding {
        return ReferralPriceRangeItemBinding.bind(view)
    }

    companion object {
        private const val TAG = "PriceRangeItem"
    }

    /**
     * Called once per accepted Save, always with min strictly below max.
     */
    interface UpdateListener {
        fun onUpdate(priceRange: PriceRange)
    }
}
