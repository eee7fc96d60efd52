/*
 * One invitation, held as twelve nullable strings. @SerializedName maps the snake_case JSON keys
 * onto four of them. The object is parcelled as twelve strings in constructor order and read back
 * in that same order. toNotificationReferralData copies it into a NotificationData so it can be
 * handled like a push message.
 */
package com.evroto.primestreet.model.opportunity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.evroto.primestreet.model.notification.NotificationData

/**
 * One open invitation of the agent: the same data a new-opportunity push message carries.
 */
class Content(
    @Expose var title: String? = null,
    @Expose var body: String? = null,
    @Expose @SerializedName("notification_type") var notificationType: String? = null,
    @Expose @SerializedName("area_of_interest") var areaOfInterest: String? = null,
    @Expose @SerializedName("timeline") var timeLine: String? = null,
    @Expose var price: String? = null,
    @Expose var clientType: String? = null,
    @Expose var referralId: String? = null,
    @Expose var opportunityId: String? = null,
    @Expose @SerializedName("accept_token") var acceptToken: String? = null,
    @Expose var lat: String? = null,
    @Expose var lon: String? = null
) : Parcelable {

    /**
     * Replaces a null title or body with "". It passes null as the fourth argument and copies the
     * other fields in the order shown.
     */
    fun toNotificationReferralData() = NotificationData(
        title ?: "", body ?: "", notificationType, null, areaOfInterest, timeLine, price,
        clientType, referralId, opportunityId, acceptToken, lat, lon
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order of this list must match the constructor's parameter order, because
        // createFromParcel passes twelve readString results by position. For example, swapping lat
        // and lon here would swap them on the way back.
        listOf(title, body, notificationType, areaOfInterest, timeLine, price, clientType,
            referralId, opportunityId, acceptToken, lat, lon).forEach { out.writeString(it) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Content> = object : Parcelable.Creator<Content> {
            // Kotlin evaluates arguments left to right, so the first readString fills title, the
            // second fills body, and so on up to lon.
            override fun createFromParcel(source: Parcel) = Content(
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readString()
            )

            override fun newArray(size: Int): Array<Content?> = arrayOfNulls(size)
        }
    }
}
