/*
 * A notification record whose @Expose fields are the ones marked for Gson, and which can be passed
 * between Android components as a Parcelable. The timestamp field has no @Expose; init,
 * dateDisplay and dateKey each parse sent into it again, so timestamp matches sent only after one
 * of them has run.
 */
package com.evroto.primestreet.model.notification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.evroto.primestreet.model.DeviceType
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class DailyNotification(
    @Expose var id: String = "",
    @Expose var agentId: String = "",
    @Expose var type: DailyNotificationType?,
    @Expose var title: String = "",
    @Expose var text: String = "",
    @Expose var deviceToken: String? = "",
    @Expose var deviceType: DeviceType = DeviceType.ANDROID,
    @Expose var sent: String = "",
    @Expose var referralId: String? = null,
    var timestamp: DateTime = DateTime()) : Parcelable
{

    companion object {
        const val TAG = "DailyNotification"


        @JvmField
        val CREATOR: Parcelable.Creator<DailyNotification> = object : Parcelable.Creator<DailyNotification> {
            // Reads fields in exactly the order writeToParcel writes them; the int before type is
            // a presence flag, so type's name string is read only when that flag is nonzero.
            override fun createFromParcel(source: Parcel): DailyNotification = DailyNotification(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else DailyNotificationType.valueOf(source.readString()),
                source.readString(),
                source.readString(),
                source.readString(),
                DeviceType.CREATOR.createFromParcel(source),
                source.readString(),
                source.readString(),
                source.readSerializable() as DateTime
            )
            override fun newArray(size: Int): Array<DailyNotification?> = arrayOfNulls(size)
        }
    }

    fun body(): String {
        return this.text ?: ""
    }

    override fun describeContents() = 0

    fun init() {
        // Joda's DateTime constructor parses sent as ISO-8601 text and throws
        // IllegalArgumentException on text it cannot parse.
        this.timestamp = DateTime(sent)
    }

    fun dateDisplay(): String {
        this.timestamp = DateTime(sent)
        // shortTime keeps only the time of day, in the default locale's short style.
        return this.timestamp.toString(DateTimeFormat.shortTime())
    }

    fun dateKey(): String {
        this.timestamp = DateTime(sent)
        // mediumDate drops the time of day, so every notification sent on the same calendar day in
        // the default time zone yields the same key.
        return this.timestamp.toString(DateTimeFormat.mediumDate())
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(agentId)
        val type = this@DailyNotification.type
        // A null type is written as flag 0 alone; otherwise flag 1 is followed by the enum name,
        // which createFromParcel turns back into the constant with valueOf.
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(type.name)
        }
        writeString(title)
        writeString(text)
        writeString(deviceToken)
        deviceType.writeToParcel(this, flags)
        writeString(sent)
        writeString(referralId)
        // Joda DateTime is Serializable, so it goes through Java serialization here and the reader
        // casts it back.
        writeSerializable(timestamp)
    }
}
