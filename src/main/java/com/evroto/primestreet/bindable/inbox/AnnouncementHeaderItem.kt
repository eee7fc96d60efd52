/*
 * Renders a list header that counts announcements by their showMarkAsRead() result and, in unread
 * mode, offers a bulk mark-as-read action. readList picks which side is counted, and the count is
 * recomputed from the current list on every bind. The button click passes the unread subset to
 * AnnouncementHeaderListener.markAllRead.
 */
package com.evroto.primestreet.bindable.inbox

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.AnnouncementHeaderItemBinding
import com.evroto.primestreet.model.announcements.Announcement
import com.xwray.groupie.viewbinding.BindableItem

class AnnouncementHeaderItem(
	var list: List<Announcement>,
	var listener: AnnouncementHeaderListener?,
	var readList: Boolean = false,
) : BindableItem<AnnouncementHeaderItemBinding>() {
	override fun bind(viewBinding: AnnouncementHeaderItemBinding, position: Int) {
		if (!readList) {
			// filter out unreads
			val unreads = numberOfUnreadAnnouncements()
			// Zero unreads gets the longer wording and hides the button; for example, 3 of 5 items
			// showing mark-as-read yields "3 UNREAD" with the button visible.
			if (unreads == 0) {
				viewBinding.textTitle.text = "$unreads ANNOUNCEMENTS UNREAD"
				viewBinding.buttonMarkAsRead.visibility = View.GONE

			} else {
				viewBinding.textTitle.text = "$unreads UNREAD"
				viewBinding.buttonMarkAsRead.visibility = View.VISIBLE
				// The list is filtered when the button is tapped, so the click uses whatever list
				// the item holds then, not the one that was counted.
				viewBinding.buttonMarkAsRead.setOnClickListener {
					listener?.markAllRead(list.filter { it.showMarkAsRead() })
				}
			}
		} else {
			val reads = numberOfReadAnnouncements()
			if (reads == 0) {
				viewBinding.textTitle.text = "$reads ANNOUNCEMENTS READ"
				viewBinding.buttonMarkAsRead.visibility = View.GONE

			} else {
				viewBinding.textTitle.text = "$reads READ"
				// In read mode the button stays hidden whatever the count is.
				viewBinding.buttonMarkAsRead.visibility = View.GONE
			}
		}
	}

	override fun initializeViewBinding(view: View): AnnouncementHeaderItemBinding = AnnouncementHeaderItemBinding.bind(view)

	override fun getLayout(): Int = R.layout.announcement_header_item

	interface AnnouncementHeaderListener {
		fun markAllRead(list: List<Announcement>)
	}

	/**
	 * An announcement counts as unread when showMarkAsRead() is true, so the unread and read
	 * counts always add up to list.size.
	 */
	private fun numberOfUnreadAnnouncements() = list.filter { it.showMarkAsRead() }.size

	private fun numberOfReadAnnouncements() = list.filter { !it.showMarkAsRead() }.size
}
