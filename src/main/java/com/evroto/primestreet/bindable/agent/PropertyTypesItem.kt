/*
 * Shows which property kinds an agent handles as a summary sentence and lets the user change them
 * in a multi-choice dialog. On bind, the current list fills the text and, through
 * getSelectedIndices, pre-checks the dialog rows. The selection callback maps the chosen labels to
 * enum values and replaces the list contents in place. It then refreshes the text and sends the
 * preferences as JSON to the update listener. One set built per bind collects the choices, and
 * both buttons clear it.
 */
package com.evroto.primestreet.bindable.agent

import android.content.Context
import android.util.Log
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.PropertyTypesItemBinding
import com.evroto.primestreet.model.PropertyType
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.agent.AgentPreferences
import com.xwray.groupie.viewbinding.BindableItem

class PropertyTypesItem(
    private val ctx: Context,
    private val mPropertyTypes: ArrayList<PropertyType>,
    internal val updateListener: Agent.UpdateListener,
    internal val mPreferences: AgentPreferences
) : BindableItem<PropertyTypesItemBinding>() {
    companion object {
        private const val TAG = "PropertyTypesItem"
    }

    override fun bind(viewBinding: PropertyTypesItemBinding, position: Int) {
        viewBinding.propertyTypes = mPropertyTypes
        viewBinding.textPropertyTypeValue.text = getPropertyTypesText(viewBinding.propertyTypes ?: listOf())
        // Created once per bind and reused by every dialog opened from this row, which is why both
        // buttons clear it.
        val propertyTypeSet = HashSet<PropertyType>()
        viewBinding.container.setOnClickListener { view ->
            // Dialog
            MaterialDialog(ctx).show {
                title(res = R.string.i_specialize_in)
                // With waitForPositiveButton, the callback fires on Save rather than on each tap.
                // An empty selection is accepted and ends with an empty list and the zero-total
                // text.
                listItemsMultiChoice(
                    res = R.array.property_types,
                    initialSelection = getSelectedIndices(viewBinding.propertyTypes ?: listOf()),
                    waitForPositiveButton = true,
                    allowEmptySelection = true
                ) { _, _, items ->
                    items.forEach { item ->
                        Log.d(TAG, "Selected: $view")
                        // Only these three labels are recognised; any other label is skipped.
                        when(item.toString()) {
                            "Residential Property" -> propertyTypeSet.add(PropertyType.RESIDENTIAL)
                            "Mobile Home" -> propertyTypeSet.add(PropertyType.MOBILE_HOME)
                            "Land" -> propertyTypeSet.add(PropertyType.LAND)
                        }
                    }
                    Log.d(TAG, "PropertyTypeSet: $propertyTypeSet")
                    // Update property types
                    viewBinding.propertyTypes?.clear()
                    viewBinding.propertyTypes?.addAll(propertyTypeSet)
                    Log.d(TAG, "Property Types: ${viewBinding.propertyTypes}")
                    viewBinding.textPropertyTypeValue.text =  getPropertyTypesText(viewBinding.propertyTypes ?: listOf())
                    viewBinding.notifyChange()
                    // Update Preferences
                    updateListener.updateAgent("{\"preferences\": ${mPreferences.toJson()}}")
                }
                negativeButton(text = "Cancel") {
                    propertyTypeSet.clear()
                    dismiss()
                }
                positiveButton(text = "Save") {
                    propertyTypeSet.clear()
                    dismiss()
                }
            }
        }
    }

    /**
     * Each type has a weight of 1, 3 or 5, and every subset of the three sums to a distinct total.
     * For example, RESIDENTIAL plus LAND is 1 + 5 = 6, which gives the combined sentence. A total
     * with no entry, such as 2 from a repeated type, falls back to the no-types wording.
     */
    internal fun getPropertyTypesText(propertyTypes: List<PropertyType>): String  {
        val typeMap: HashMap<Int, String> = hashMapOf(
            0 to "No Property Types",
            1 to "Residential Properties", // Residential
            3 to "Mobile Homes", // Mobile Home
            4 to "Residential Properties and Mobile Homes", // Residential + Mobile Home
            5 to "Land", // Land
            6 to "Residential Properties and Land", // Residential + Land
            8 to "Mobile Homes and Land", // Mobile Home + Land
            9 to "All Property Types" // All 3 types
        )
        var total = 0
        propertyTypes.forEach {
            total += when (it) {
                PropertyType.RESIDENTIAL -> 1
                PropertyType.MOBILE_HOME -> 3
                PropertyType.LAND -> 5
            }
        }
        return typeMap[total] ?: "No Property Types"
    }

    /**
     * Maps the three types to row positions 0, 1 and 2 and returns them sorted for the dialog's
     * initial selection; a repeated type yields a repeated index.
     */
    private fun getSelectedIndices(propertyTypes: List<PropertyType>): IntArray {
        if (propertyTypes.isEmpty()) return intArrayOf()

        var indices: Array<Int> = arrayOf<Int>()
        propertyTypes.forEach {
            when(it) {
                PropertyType.RESIDENTIAL -> indices = indices.plus(0)
                PropertyType.MOBILE_HOME -> indices = indices.plus(1)
                PropertyType.LAND -> indices = indices.plus(2)
            }
        }

        return indices.sorted().toIntArray()
    }

    override fun initializeViewBinding(view: View): PropertyTypesItemBinding {
        return  PropertyTypesItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.property_types_item
    }
}
