/*
 * Binds a daily notification card whose header text comes from the notification type's
 * displaySpanner. A tap opens either a single referral or the referral list. The click target is
 * chosen at bind time from referralId, and with no listener taps do nothing.
 */
package com.evroto.primestreet.bindable.inbox

import android.content.Context
import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.InboxNotificationItemBinding
import com.evroto.primestreet.model.notification.DailyNotification
import com.xwray.groupie.viewbinding.BindableItem

class InboxNotificationItem(
	val ctx: Context,
	val note: DailyNotification,
	val listener: NotificationItemListener? = null
) : BindableItem<InboxNotificationItemBinding>() {
	override fun bind(viewBinding: InboxNotificationItemBinding, position: Int) {
		viewBinding.notification = note
		// A null type yields an empty header.
		viewBinding.textHeader.text = note.type?.displaySpanner(ctx) ?: ""
		if (note.referralId != null)
			viewBinding.itemCard.setOnClickListener {
				listener?.onReferralClicked(note.referralId ?: "")
			}
		else
			viewBinding.itemCard.setOnClickListener {
				listener?.onAllReferralsClicked()
			}
	}

	override fun initializeViewBinding(view: View): InboxNotificationItemBinding =
		InboxNotificationItemBinding.bind(view)

	override fun getLayout(): Int = R.layout.inbox_notification_item

	interface NotificationItemListener {
		fun onReferralClicked(id:String)
		fun onAllReferralsClicked()
	}
}
