/*
 * Shows the property-type part of a referral's property details in a Groupie row, and hides the
 * address fields of the shared layout. bind hands the ReferralDetailsProperty to the binding,
 * selects the spinner entry that matches its stored type, then attaches a listener that writes
 * each chosen position back onto that same object as a type.
 */
package com.evroto.primestreet.bindable.referral

import android.content.Context
import android.view.View
import android.widget.AdapterView
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.EditReferralPropertyItemBinding
import com.evroto.primestreet.model.referral.ReferralDetailsProperty
import com.evroto.primestreet.model.toPropertyType
import com.evroto.primestreet.model.toSpinnerIndex
import com.xwray.groupie.viewbinding.BindableItem

class EditReferralPropertyItem(private val ctx: Context, private val mProperty: ReferralDetailsProperty)
    :BindableItem<EditReferralPropertyItemBinding>(){


    override fun bind(viewBinding: EditReferralPropertyItemBinding, position: Int) {
        viewBinding.property = mProperty

        viewBinding.apply {
            spinnerPropertyType.apply {
                // With no property or no type, the spinner falls back to index 0, its first entry;
                // otherwise toSpinnerIndex maps the stored type to a spinner position.
                val selectedIndex = if(property != null && property?.type != null){
                    property!!.type!!.toSpinnerIndex()
                }else{
                    0
                }
                setSelection(selectedIndex)
                onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(parent: AdapterView<*>?) {

                    }

                    override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                    ) {
                        // The selected position is converted back with toPropertyType and stored
                        // on the bound property; if the binding holds no property, nothing is
                        // written.
                        viewBinding.property?.let { it.type = position.toPropertyType() }
                    }
                }
            }
            // The layout also carries street, city, zip and state inputs; this row hides all of
            // them so only the type picker is visible.
            textLayoutStreetAddress.visibility = View.GONE
            textPropertyAddressLabel.visibility = View.GONE
            textLayoutCity.visibility = View.GONE
            textLayoutZipCode.visibility = View.GONE
            spinnerState.visibility = View.GONE
            textStateLabel.visibility = View.GONE



        }

    }


    override fun initializeViewBinding(view: View): EditReferralPropertyItemBinding {
        return EditReferralPropertyItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.edit_referral_property_item
    }
}
