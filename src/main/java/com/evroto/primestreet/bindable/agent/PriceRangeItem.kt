/*
 * Renders a clickable price-range row in a Groupie list and, unless the agent is a rising star,
 * opens a dialog to edit it. The dialog's Min and Max rows write straight into the bound
 * PriceRange, so edits take effect while the dialog is open. Save validates the pair and then
 * pushes the whole preferences JSON through the update listener. Cancel, or cancelling the dialog,
 * restores the last saved min and max. The rows come from one adapter that is reused on every
 * click.
 */
package com.evroto.primestreet.bindable.agent

import android.content.Context
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.afollestad.materialdialogs.list.customListAdapter
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.PriceRangeItemBinding
import com.evroto.primestreet.model.PriceRange
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.agent.AgentPreferences
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem

class PriceRangeItem(
    private val ctx: Context,
    private val titleText: String,
    private val mPriceRange: PriceRange?,
    private val updateListener: Agent.UpdateListener,
    private val isRisingStar: Boolean,
    private val mPreferences: AgentPreferences
) : BindableItem<PriceRangeItemBinding>() {

    /**
     * Shared by every dialog this item opens, and cleared at the start of each click so rows from
     * an earlier opening are not shown twice.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>()

    override fun bind(viewBinding: PriceRangeItemBinding, position: Int) {
        // Last saved values, restored when the dialog is cancelled
        var originalMin = mPriceRange?.min ?: 0
        // These locals are recreated on each bind and captured by the dialog callbacks below, so a
        // successful Save moves the restore point for later cancels within the same binding; a
        // null range starts them at 0.
        var originalMax = mPriceRange?.max ?: 0
        viewBinding.textPriceRangeLabel.text = titleText
        viewBinding.priceRange = mPriceRange
        viewBinding.textPriceRangeValue.text = viewBinding.priceRange?.display() ?: "Any Price"
        // Rising-star agents get no click listener, so their range is display only.
        if (!isRisingStar) {

            viewBinding.container.setOnClickListener {
                adapter.clear()
                val priceRange = viewBinding.priceRange
                // With no range set, no rows are added, yet the dialog still opens, empty.
                if (priceRange != null) {
                    // Each row's listener changes the bound PriceRange in place and notifies it,
                    // so values change before Save is pressed; only the Min row passes true as the
                    // final argument.
                    adapter.add(PriceRangeDialogItem("Min", priceRange.safeMin(), object : PriceRangeDialogItem.PriceUpdateListener {
                        override fun onPriceChanged(newPrice: Int) {
                            viewBinding.priceRange?.let {
                                it.min = newPrice
                                it.notifyChange()
                            }
                        }
                    }, true))
                    adapter.add(PriceRangeDialogItem("Max", priceRange.safeMax(), object : PriceRangeDialogItem.PriceUpdateListener {
                        override fun onPriceChanged(newPrice: Int) {
                            viewBinding.priceRange?.let {
                                it.max = newPrice
                                it.notifyChange()
                            }
                        }
                    }))
                }

                // Both error dialogs are built on every click but shown only when Save fails its
                // checks.
                val minMaxErrorDialog = MaterialDialog(ctx)
                    .title(text = "Error")
                    .message(text = "Minimum value cannot exceed maximum")
                    .positiveButton(text = "Ok") {
                        it.dismiss()
                    }

                val minEqualsMaxErrorDialog = MaterialDialog(ctx)
                    .title(text = "Error")
                    .message(text = "Minimum and maximum cannot be the same")
                    .positiveButton(text = "Ok") {
                        it.dismiss()
                    }

                MaterialDialog(ctx)
                    .title(text = "Set Price Range")
                    .customListAdapter(adapter, LinearLayoutManager(ctx))
                    .noAutoDismiss()
                    .cancelOnTouchOutside(false)
                    .onCancel {
                        // Roll back the in-place edits made by the rows.
                        viewBinding.priceRange?.let {
                            it.min = originalMin
                            it.max = originalMax
                        }
                        viewBinding.textPriceRangeValue.text = viewBinding.priceRange?.display() ?: "Any Price"
                        viewBinding.notifyChange()
                    }
                    .positiveButton(text = "Save") { dialog ->
                        val newMin = viewBinding.priceRange?.min ?: 0
                        val newMax = viewBinding.priceRange?.max ?: 0
                        // Example: Min 500 and Max 200 take this branch, 300 and 300 take the
                        // next, and only something like 200 and 500 saves. A missing range reads
                        // as 0 and 0 and is rejected as equal.
                        if (newMin > newMax) {
                            minMaxErrorDialog.show()
                        } else if (newMin == newMax) {
                            minEqualsMaxErrorDialog.show()
                        } else {
                            // The saved values become the new restore point for later cancels.
                            originalMin = newMin
                            originalMax = newMax
                            viewBinding.textPriceRangeValue.text = viewBinding.priceRange?.display()
                            viewBinding.notifyChange()
                            Log.d(TAG, "onPositive PriceRange: ${viewBinding.priceRange?.toJson()}")
                            // Sends the full preferences object, not just this range, wrapped
                            // under a preferences key.
                            updateListener.updateAgent("{\"preferences\": ${mPreferences.toJson()}}")
                            dialog.dismiss()
                        }
                    }
                    .negativeButton(text = "Cancel") { dialog ->
                        dialog.dismiss()
                        // Same rollback as in onCancel.
                        viewBinding.priceRange?.let {
                            it.min = originalMin
                            it.max = originalMax
                        }
                        viewBinding.textPriceRangeValue.text = viewBinding.priceRange?.display() ?: "Any Price"
                        viewBinding.notifyChange()
                        Log.d(TAG, "onNegative reverting values")
                        Log.d(TAG, "priceRange: ${viewBinding.priceRange?.toJson()}")
                        Log.d(TAG, "original min: $originalMin")
                        Log.d(TAG, "original max: $originalMax")
                    }.show()
            }
        }
    }

    override fun initializeViewBinding(view: View) = PriceRangeItemBinding.bind(view)

    override fun getLayout() = R.layout.price_range_item

    companion object {
        private const val TAG = "PriceRangeItem"
    }
}
