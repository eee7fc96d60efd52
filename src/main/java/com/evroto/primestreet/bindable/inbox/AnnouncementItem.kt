/*
 * Binds one announcement card with a collapsible body and a mark-as-read button that reports to
 * AnnouncementItemListener. Each bind resets the card to the collapsed three-line, end-ellipsized
 * state. The expanded flag is a local captured by the toggle's click listener, so expansion is not
 * kept across rebinds.
 */
package com.evroto.primestreet.bindable.inbox

import android.text.TextUtils
import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.AnnouncementItemBinding
import com.evroto.primestreet.model.announcements.Announcement
import com.xwray.groupie.viewbinding.BindableItem

class AnnouncementItem(
	var mAnnouncement: Announcement,
	var listener: AnnouncementItemListener
) : BindableItem<AnnouncementItemBinding>() {
	override fun bind(viewBinding: AnnouncementItemBinding, position: Int) {

		// The toggle appears only for bodies of 130 or more characters, which is a character count
		// rather than a measure of the rendered lines.
		if (mAnnouncement.body.length >= 130) viewBinding.textToggle.visibility = View.VISIBLE
		else viewBinding.textToggle.visibility = View.GONE
		var isExpanded = false
		viewBinding.textBody.ellipsize = TextUtils.TruncateAt.END
		viewBinding.textBody.maxLines = 3
		viewBinding.textToggle.text = "Show more"
		viewBinding.announcement = mAnnouncement
		viewBinding.textToggle.setOnClickListener {
			if (isExpanded) {
				viewBinding.textBody.ellipsize = TextUtils.TruncateAt.END
				viewBinding.textBody.maxLines = 3
				viewBinding.textToggle.text = "Show more"
				isExpanded = false
			} else {
				viewBinding.textBody.ellipsize = null
				viewBinding.textBody.maxLines = 200
				viewBinding.textToggle.text = "Show less"
				isExpanded = true
			}

		}
		// The button is visible only while showMarkAsRead() is true, the same rule the header uses
		// to count unreads.
		if (mAnnouncement.showMarkAsRead()) {
			viewBinding.buttonMarkAsRead.visibility = View.VISIBLE
			viewBinding.buttonMarkAsRead.setOnClickListener {
				listener.onMarkAsRead(mAnnouncement)
			}
		} else {
			viewBinding.buttonMarkAsRead.visibility = View.GONE
		}

	}

	override fun initializeViewBinding(view: View): AnnouncementItemBinding =
		AnnouncementItemBinding.bind(view)

	override fun getLayout(): Int = R.layout.announcement_item

	interface AnnouncementItemListener {
		fun onMarkAsRead(announcement: Announcement)
	}
}
