/*
 * Records whether one user has read one announcement, travels inside an Announcement's parcel and
 * can be turned into a Gson JsonObject. The parcel layout is two strings, then readFlag as an int,
 * then two more strings, and createFromParcel must read them in the order writeToParcel writes
 * them.
 */
package com.evroto.primestreet.model.announcements

import android.os.Parcel
import android.os.Parcelable
import com.github.salomonbrys.kotson.jsonObject
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose

class AnnouncementStatus(
        @Expose var id: String = "",
        @Expose var announcementId: String = "",
        @Expose var readFlag: Boolean = false,
        @Expose var updated: String = "",
        @Expose var userId: String = "") : Parcelable {

    class Creator : Parcelable.Creator<AnnouncementStatus> {
        override fun createFromParcel(source: Parcel): AnnouncementStatus {
            val id = source.readString()
            val announcemntId = source.readString()
            // Any nonzero int reads as true, which matches the 1 or 0 that writeToParcel stores.
            val readFlag = source.readInt() != 0
            val updated = source.readString()
            val userId = source.readString()

            return AnnouncementStatus(
                    id,
                    announcemntId,
                    readFlag,
                    updated,
                    userId)
        }

        override fun newArray(size: Int): Array<AnnouncementStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AnnouncementStatus> = Creator()
    }

    /**
     * Keys come from the property names through property references, so renaming a property also
     * changes its JSON key.
     */
    fun toJson(): JsonObject = jsonObject(
            AnnouncementStatus::id.name to id,
            AnnouncementStatus::announcementId.name to announcementId,
            AnnouncementStatus::readFlag.name to true,
            AnnouncementStatus::updated.name to updated,
            AnnouncementStatus::userId.name to userId
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(announcementId)
        dest.writeInt(if (readFlag) 1 else 0)
        dest.writeString(updated)
        dest.writeString(userId)
    }
}
