/*
 * Binds one Referral into a swipeable list row and sends the row's taps to a ReferralItemListener.
 * bind sets the data-binding variable and derives the colors, the initial letter, and the stage
 * and type labels from the referral. It also wires two click handlers. A tap on the row reports
 * the referral's identifiers. The update button opens a two-choice dialog whose choices call back
 * through the same listener, then close the swiped row and the dialog.
 */
package com.evroto.primestreet.bindable.referral

import android.content.Context
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.customListAdapter
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.ReferralListItemBinding
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralType
import com.evroto.primestreet.model.referral.displayText
import com.evroto.primestreet.model.referral.getDisplayText
import com.evroto.primestreet.model.referral.iconId
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem

/**
 * ctx resolves color resources and hosts the dialog, and the listener receives every user action,
 * since this item performs none itself.
 */
class ReferralListItem(
    private val ctx: Context,
    private val mReferral: Referral,
    private val listener: ReferralItemListener
) : BindableItem<ReferralListItemBinding>() {

    override fun bind(viewBinding: ReferralListItemBinding, position: Int) {
        viewBinding.apply {
            // Invalidating and flushing pending bindings before the new referral is assigned makes
            // a recycled row finish whatever bindings it still holds from its previous content
            // first.
            invalidateAll()
            if (hasPendingBindings()) {
                executePendingBindings()
            }
            referral = mReferral

            referral?.apply {
                daysPastDateOfSale()
            }

            // Both colors fall back to mediumGray when the referral or its color resource is null;
            // the resource ids are resolved here into color ints.
            val color = ContextCompat.getColor(ctx, referral?.getCircleColor() ?: R.color.mediumGray)
            val textColor = ContextCompat.getColor(ctx, referral?.getTextColor() ?: R.color.mediumGray)

            val displayText = referral?.displayName()
            Log.d("ReferralListItem", "displayText: $displayText")
            // The circle shows only the first character of the display name, so a name starting
            // with M shows "M"; a null or empty name leaves the letter empty.
            iconCircleInitial.setLetter(displayText?.firstOrNull()?.toString() ?: "")
            iconCircleInitial.setShapeColor(color)

            referral?.stage?.apply {
                iconStage.setImageResource(this.iconId)
                textStage.text = this.getDisplayText()
            }

            referral?.type?.apply {
                chipType.text = this.displayText()
            }
            // The apply block above is skipped for a null type, so this branch supplies the
            // placeholder; without it a recycled row would keep the previous referral's chip text.
            if(referral?.type == null) {
                chipType.text = "-"
            }

            textUpdated.setTextColor(textColor)

            // The handler reads the binding's referral at tap time, so it reports whatever
            // referral is currently bound to this row; nothing fires when that is null.
            listItem.setOnClickListener {
                referral?.apply {
                    listener.onReferralClicked(id, opportunityId, type(),isEditable())
                }
            }

            updateReferral.setOnClickListener {
                showUpdateDialog(this)
            }
        }
    }

    /**
     * A new dialog and adapter are built on every tap, so nothing carries over between openings.
     * Both choices end the same way, closing the swipe reveal and dismissing the dialog whether or
     * not the listener was called.
     */
    private fun showUpdateDialog(viewBinding: ReferralListItemBinding) {
        val dialog = MaterialDialog(ctx).apply {
            title(text = "Update")
        }

        val adapter = GroupAdapter<GroupieViewHolder>()

        val noteItem = ReferralUpdateDialogItem(
            mTitleText = "Add a Note",
            imageRes = R.drawable.ic_quill
        ) {
            viewBinding.apply {
                referral?.apply {
                    // The note callback needs only the id and is skipped when it is null, but the
                    // row still closes and the dialog is still dismissed below.
                    id?.apply {
                        listener.onAddNoteClicked(this)
                    }
                }

                swipeReveal.close(true)
                dialog.dismiss()
            }
        }

        val funnelItem = ReferralUpdateDialogItem(
            mTitleText = "Move in Funnel",
            imageRes = R.drawable.ic_move_down
        ) {
            viewBinding.apply {
                referral?.apply {
                    // Unlike the note choice, this passes the whole referral, so a null id does
                    // not stop the call.
                    listener.onMoveInFunnelClicked(this)
                }

                swipeReveal.close(true)
                dialog.dismiss()
            }
        }

        adapter.add(noteItem)
        adapter.add(funnelItem)

        dialog.customListAdapter(adapter, LinearLayoutManager(ctx))
        dialog.show()
    }

    override fun getLayout(): Int {
        return R.layout.referral_list_item
    }

    override fun initializeViewBinding(view: View): ReferralListItemBinding {
        return ReferralListItemBinding.bind(view)
    }

    /**
     * Receives every action from this row; the item itself changes no referral data.
     */
    interface ReferralItemListener {
        fun onReferralClicked(referralId: String, opportunityId: String, type: ReferralType,  isEditable: Boolean)
        fun onAddNoteClicked(referralId: String)
        fun onMoveInFunnelClicked(referral: Referral)
    }
}
