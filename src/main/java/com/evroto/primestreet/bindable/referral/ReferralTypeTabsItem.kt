/*
 * Shows a two-button toggle for choosing between buyer and seller referrals and reports the chosen
 * type to a TypeCheckListener. Bind checks the button that matches the item's type and only then
 * attaches the shared check listener, so setting the initial state does not report a change.
 * Unbind detaches the listener so a recycled view stops notifying this item. Types other than
 * BUYER and SELLER check no button and attach no listener.
 */
package com.evroto.primestreet.bindable.referral

import android.util.Log
import android.view.View
import com.google.android.material.button.MaterialButtonToggleGroup
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.ReferralTypeTabsItemBinding
import com.evroto.primestreet.model.referral.ReferralType
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

class ReferralTypeTabsItem(private val refType: ReferralType, private val listener: TypeCheckListener) :
    BindableItem<ReferralTypeTabsItemBinding>() {

    private val checkListener =
        MaterialButtonToggleGroup.OnButtonCheckedListener { group, checkedId, isChecked ->
            Log.d(TAG, "CheckedID: $checkedId")
            Log.d(TAG, "isChecked: $isChecked")
            // Callbacks for a button being unchecked are ignored; only a newly checked button is
            // reported, and ids other than the two buttons report nothing.
            if (isChecked) {
                when (checkedId) {
                    R.id.buttonBuyer -> {
                        listener.onChecked(ReferralType.BUYER)
                    }
                    R.id.buttonSeller -> {
                        listener.onChecked(ReferralType.SELLER)
                    }
                }
            }
        }

    override fun bind(viewBinding: ReferralTypeTabsItemBinding, position: Int) {

        val tabToCheck = when (refType) {
            ReferralType.BUYER -> {
                R.id.buttonBuyer
            }
            ReferralType.SELLER -> {
                R.id.buttonSeller
            }
            else -> null
        }

        tabToCheck?.let {
            viewBinding.toggleType.check(it)
            viewBinding.toggleType.addOnButtonCheckedListener(checkListener)
        }
    }

    override fun unbind(viewHolder: GroupieViewHolder<ReferralTypeTabsItemBinding>) {
        super.unbind(viewHolder)

        viewHolder.binding.apply {
            // Removing the same listener instance that bind added keeps a reused toggle group from
            // calling this item's listener.
            toggleType.removeOnButtonCheckedListener(checkListener)
        }

    }

    override fun initializeViewBinding(view: View): ReferralTypeTabsItemBinding =
        ReferralTypeTabsItemBinding.bind(view)

    override fun getLayout(): Int = R.layout.referral_type_tabs_item

    interface TypeCheckListener {
        fun onChecked(type: ReferralType)
    }

    companion object {
        private const val TAG = "TypeTagsItem"
    }
}
