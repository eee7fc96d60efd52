/*
 * Shows a referral's type as a tappable row and lets the user change it in a single-choice dialog
 * offering Buyer and Seller. bind fills in the current type's display text, and a tap opens the
 * dialog. After a confirmed choice, the row shows the chosen text and passes it, converted back to
 * a ReferralType, to the EditReferralTypeListener. mReferralType only sets the initial text and
 * the preselected option; the caller must apply the change it receives.
 */
package com.evroto.primestreet.bindable.referral

import android.content.Context
import android.util.Log
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.EditReferralTypeItemBinding
import com.evroto.primestreet.model.referral.ReferralType
import com.evroto.primestreet.model.referral.displayText
import com.evroto.primestreet.model.referral.optionIndex
import com.evroto.primestreet.model.referral.toReferralType
import com.xwray.groupie.viewbinding.BindableItem

class EditReferralTypeItem(private val ctx: Context, private val mReferralType: ReferralType?,internal val listener: EditReferralTypeListener) :
    BindableItem<EditReferralTypeItemBinding>() {

    override fun bind(viewBinding: EditReferralTypeItemBinding, position: Int) {
        // A null type shows the placeholder Not Set.
        viewBinding.typeText = mReferralType?.displayText() ?: "Not Set"
        viewBinding.container.setOnClickListener {
            // Because waitForPositiveButton is true, the selection callback runs only when Save is
            // pressed, and Cancel closes the dialog without calling it.
            val dialog = MaterialDialog(ctx)
                .title(text = "Referral Type")
                .listItemsSingleChoice(items = listOf("Buyer", "Seller"),initialSelection = mReferralType.optionIndex(), waitForPositiveButton = true,
                    selection = { _, index,text ->
                        viewBinding.typeText = if (text.isBlank()){
                            ""
                        }else{
                            // A blank choice is stored as an empty string before toReferralType
                            // converts it, and the listener is called even when the choice equals
                            // the current type.
                            text.toString()
                        }

                        Log.d(TAG, "Selected Type: ${(viewBinding.typeText ?: "").toReferralType()}")
                        listener.onReferralTypeChanged((viewBinding.typeText ?: "").toReferralType())
                    })
                .negativeButton(text = "Cancel"){
                    it.dismiss()
                }
                .positiveButton(text = "Save"){
                    it.dismiss()
                }

            dialog.show()
        }
    }



    override fun initializeViewBinding(view: View): EditReferralTypeItemBinding {
        return EditReferralTypeItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.edit_referral_type_item

    }


    /**
     * Callback through which this row reports a confirmed type choice; the row does not update
     * mReferralType itself.
     */
    interface EditReferralTypeListener{
        fun onReferralTypeChanged(referralType: ReferralType)
    }

    companion object {
        private const val TAG = "EditReferralTypeItem"
    }
}
