/*
 * Holds optional paging for a note list request, turns it into query pairs and moves it between
 * Android components as a Parcelable. Each nullable Int goes into the parcel as a flag, 1 or 0,
 * followed by the value only when the flag is 1, so writeToParcel and CREATOR must keep the same
 * field order.
 */
package com.evroto.primestreet.api.payload

import android.os.Parcel
import android.os.Parcelable

class NoteListParams(
    private var pageIndex: Int? = null,
    private var pageSize: Int? = null
) : Parcelable {
    fun toQueryParams(): List<Pair<String, Any?>> {
        val listOfNonNullParams = listOfNotNull(
            ("pageIndex" to pageIndex).takeIf {
                pageIndex != null
            },
            ("pageSize" to pageSize).takeIf {
                pageSize != null
            },
            "sort" to "time,desc"
        )
        return listOfNonNullParams
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoteListParams> = object : Parcelable.Creator<NoteListParams> {
            override fun createFromParcel(source: Parcel): NoteListParams {
                return NoteListParams(
                    source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                    source.readInt().takeIf { it != 0 }?.let { source.readInt() })
            }

            override fun newArray(size: Int): Array<NoteListParams?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        pageIndex?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        pageSize?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
