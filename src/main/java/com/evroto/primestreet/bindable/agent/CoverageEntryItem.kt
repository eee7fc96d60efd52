/*
 * Binds one coverage circle to a row whose spinner picks its radius from five fixed values. It
 * reports a user's change to the listener by the circle's entity id. bind first sets the spinner
 * from the stored radius, then installs the listener that maps positions back to radii.
 */
package com.evroto.primestreet.bindable.agent

import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.CoverageEntryItemBinding
import com.evroto.primestreet.model.area.GeographicCircle
import com.xwray.groupie.viewbinding.BindableItem

class CoverageEntryItem(
    private val mCoverageEntry: GeographicCircle,
    val listener: CoverageEntryListener
) : BindableItem<CoverageEntryItemBinding>() {

    override fun bind(viewBinding: CoverageEntryItemBinding, position: Int) {
        viewBinding.coverageEntry = mCoverageEntry

        // Positions 0 to 4 mean 25, 20, 15, 10 and 5. A null radius or any other value, such as
        // 12f, falls back to position 3 (10).
        viewBinding.spinnerCoverageRadius.setSelection(when(viewBinding.coverageEntry?.radius ?: 10f) {
            25f -> 0
            20f -> 1
            15f -> 2
            10f -> 3
            5f -> 4
            else -> 3
        })

        viewBinding.spinnerCoverageRadius.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // This must stay the inverse of the mapping above, and unknown positions also give
                // 10f.
                val selectedItem = when(position) {
                    0 -> 25f
                    1 -> 20f
                    2 -> 15f
                    3 -> 10f
                    4 -> 5f
                    else -> 10f
                }

                viewBinding.coverageEntry?.let {
                    // Nothing is sent when the radius is null, equals the picked value, or the
                    // entity has no id. A stored 15f with position 0 sends (id, 25f), while
                    // landing on 15f again sends nothing.
                    if (it.radius != null && it.radius != selectedItem) {
                        it.entity?.id?.let {
                            Log.d("Spinner", "Radius Changed: $selectedItem")
                            listener.onRadiusChanged(it, selectedItem)
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    override fun initializeViewBinding(view: View): CoverageEntryItemBinding {
        return CoverageEntryItemBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.coverage_entry_item


    /**
     * A radius change carries only the geo id and the new value, while removal passes the circle
     * and this item.
     */
    interface CoverageEntryListener {
        fun onRadiusChanged(geoId: String, newRadius: Float)

        fun onRemovedClicked(coverageEntry: GeographicCircle, coverageEntryItem: CoverageEntryItem)
    }

}
