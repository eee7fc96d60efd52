/*
 * Models one announcement and carries it between Android components as a Parcelable, together with
 * the per-user read statuses nested inside it. writeToParcel writes the nine string fields, then
 * the status count, then each status through its own writeToParcel. Creator.createFromParcel reads
 * them back in exactly that order, so the two methods must always change together.
 */
package com.evroto.primestreet.model.announcements

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class Announcement(
        @Expose var id: String = "",
        @Expose var brokerId: String = "",
        @Expose var created: String = "",
        @Expose var createdBy: String = "",
        @Expose var startDate: String = "",
        @Expose var endDate: String = "",
        @Expose var recipientType: String = "",
        @Expose var title: String = "",
        @Expose var body: String = "",
        @Expose var status: ArrayList<AnnouncementStatus> = ArrayList()) : Parcelable {

    class Creator : Parcelable.Creator<Announcement> {
        override fun createFromParcel(source: Parcel): Announcement {

            val _id = source.readString()
            val _brokerId = source.readString()
            val _created = source.readString()
            val _createdBy = source.readString()
            val _startDate = source.readString()
            val _endDate = source.readString()
            val _recipientType = source.readString()
            val _title = source.readString()
            val _body = source.readString()
            // The count written by writeToParcel tells how many nested statuses follow, and each
            // one is decoded inline from the same parcel.
            val listSize = source.readInt()
            val _status: ArrayList<AnnouncementStatus> = ArrayList<AnnouncementStatus>(listSize).apply {
                for (i in 0 until listSize) {
                    this += AnnouncementStatus.CREATOR.createFromParcel(source)
                }
            }

            return Announcement(
                    _id,
                    _brokerId,
                    _created,
                    _createdBy,
                    _startDate,
                    _endDate,
                    _recipientType,
                    _title,
                    _body,
                    _status
            )
        }

        override fun newArray(size: Int): Array<Announcement?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Announcement> = Creator()
    }

    fun dateDisplay(): String {
        // created is parsed as an ISO-style string in the default time zone, then printed as a
        // 12-hour time with an AM/PM marker, followed by a two-digit month, day and year.
        val dtParse = DateTime(created)
        return DateTimeFormat.forPattern("h:mmaa MM/dd/yy").print(dtParse)
    }

    fun showMarkAsRead(): Boolean {

        // With no statuses the flag is shown. Otherwise the lambda's return exits the whole
        // function on the first entry, so only that entry's readFlag decides: for example,
        // [unread, read] gives true.
        if (status.isEmpty()) return true
        status.forEach { return !it.readFlag }

        return false
    }

    /**
     * Builds a new status for this announcement and the given user instead of looking one up in
     * status; id, readFlag and updated keep their defaults.
     */
    fun getStatus(userId: String): AnnouncementStatus {
        return AnnouncementStatus(announcementId = id, userId = userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(id)
        dest.writeString(brokerId)
        dest.writeString(created)
        dest.writeString(createdBy)
        dest.writeString(startDate)
        dest.writeString(endDate)
        dest.writeString(recipientType)
        dest.writeString(title)
        dest.writeString(body)
        dest.writeInt(status.size)
        status.forEach {
            it.writeToParcel(dest, flags)
        }
    }
}
