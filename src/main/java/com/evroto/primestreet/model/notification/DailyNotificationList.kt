/*
 * One page of notifications plus its paging counters, built from a JSON response by the nested
 * Deserializer and passed between Android components as a Parcelable. Writing and reading follow
 * the same order: the element count, each notification through its own writeToParcel and CREATOR,
 * then the five paging ints.
 */
package com.evroto.primestreet.model.notification

import android.os.Parcel
import android.os.Parcelable
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.annotations.Expose
import com.evroto.primestreet.util.gson

class DailyNotificationList(
    @Expose
    var content: List<DailyNotification> = listOf(),

    @Expose
    var totalElements: Int = 0,

    @Expose
    var totalPages: Int = 0,

    @Expose
    var numberOfElements: Int = 0,

    @Expose
    var number: Int = 0,

    @Expose
    var size: Int = 0) : Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The count prefix tells createFromParcel how many records to read before the paging ints;
        // for example, 3 notifications write 3, then three records, then totalElements.
        writeInt(content.size)
        content.forEach { it.writeToParcel(this, flags) }
        writeInt(totalElements)
        writeInt(totalPages)
        writeInt(numberOfElements)
        writeInt(number)
        writeInt(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyNotificationList> = object : Parcelable.Creator<DailyNotificationList> {
            override fun createFromParcel(source: Parcel): DailyNotificationList {
                // Element count first, then each notification in order
                val count = source.readInt()
                // Constructor arguments are evaluated left to right, so the list is fully read
                // before the five ints, matching the write order.
                return DailyNotificationList(
                        ArrayList<DailyNotification>(count).apply {
                            repeat(count) {
                                add(DailyNotification.CREATOR.createFromParcel(source))
                            }
                        },
                        source.readInt(),
                        source.readInt(),
                        source.readInt(),
                        source.readInt(),
                        source.readInt()
                )
            }
            override fun newArray(size: Int): Array<DailyNotificationList?> = arrayOfNulls(size)
        }
    }

    object Deserializer : ResponseDeserializable<DailyNotificationList> {
        /**
         * Lets Fuel turn a response body string into a page through the shared gson instance;
         * kotson's fromJson takes the target type from the declared return type.
         */
        override fun deserialize(content: String): DailyNotificationList = gson.fromJson(content)
    }
}
