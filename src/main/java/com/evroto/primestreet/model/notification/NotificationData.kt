/*
 * Holds the fields of one push notification and turns them into display text. fromRemoteMessage
 * fills an empty instance from an FCM RemoteMessage, taking title and body from the data map first
 * and the notification payload second. The text helpers read the same fields: clientType, price,
 * areaOfInterest and timeLine decide which lines appear. The class is Parcelable, so it can be
 * passed between Android components. writeToParcel and CREATOR must use the same 13-field order.
 */
package com.evroto.primestreet.model.notification

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.evroto.primestreet.util.gson

/**
 * The constructor parameters only seed mutable properties. Every parameter has a default, so
 * fromRemoteMessage can start from an empty instance and assign fields one by one.
 */
@Keep
class NotificationData(
    title: String = "",
    body: String = "",
    notificationType: String? = null,
    notificationTrackTag: String? = null,
    areaOfInterest: String? = null,
    timeLine: String? = null,
    price: String? = null,
    clientType: String? = null,
    referralId: String? = null,
    opportunityId: String? = null,
    acceptToken: String? = null,
    lat: String? = null,
    lon: String? = null
) : BaseObservable(), Parcelable {
    @Expose
    var title: String = title

    @Expose
    var body: String = body

    /**
     * These SerializedName keys are the same constants fromRemoteMessage reads from the push data,
     * so Gson output uses the push field names for these four properties.
     */
    @Bindable
    @Expose
    @SerializedName(KEY_NOTIFICATION_TYPE)
    var notificationType: String? =
        notificationType

    var notificationTrackTag: String? = notificationTrackTag


    @Bindable
    @Expose
    @SerializedName(KEY_AREA_OF_INTEREST)
    var areaOfInterest: String? =
        areaOfInterest

    @Bindable
    @Expose
    @SerializedName(KEY_TIMELINE)
    var timeLine: String? =
        timeLine


    @Bindable
    @Expose
    var price: String? =
        price


    @Bindable
    @Expose
    var clientType: String? =
        clientType

    @Expose
    var referralId: String? = referralId

    @Expose
    var opportunityId: String? = opportunityId

    @Bindable
    @Expose
    @SerializedName(KEY_ACCEPT_TOKEN)
    var acceptToken: String? =
        acceptToken


    @Bindable
    @Expose
    var lat: String? =
        lat

    @Bindable
    @Expose
    var lon: String? =
        lon


    /**
     * Each NotificationType's raw key is recognised. Any other value, or a missing
     * notificationType, gives null.
     */
    fun getType(): NotificationType? {
        // Matching is an exact, case-sensitive string comparison against each key.
        return when (this.notificationType) {
            NotificationType.NEW_OPPORTUNITY.key -> {
                NotificationType.NEW_OPPORTUNITY
            }
            NotificationType.OPPORTUNITY_LOST.key -> {
                NotificationType.OPPORTUNITY_LOST
            }
            NotificationType.LONG_TERM_UPDATE.key -> {
                NotificationType.LONG_TERM_UPDATE
            }
            NotificationType.ADVANCE_REFERRAL_REMINDER.key -> {
                NotificationType.ADVANCE_REFERRAL_REMINDER
            }
            NotificationType.REFERRAL_UPDATE_REMINDER.key -> {
                NotificationType.REFERRAL_UPDATE_REMINDER
            }
            else -> {
                null
            }
        }
    }


    /**
     * A null clientType is turned into "" and falls to "N/A", as does any value in a different
     * case, e.g. "buyer".
     */
    fun clientTypeDisplay(): String {
        return when (clientType ?: "") {
            "BUYER" -> "Buyer"
            "BUYER_SELLER" -> "Buyer & Seller"
            "RENTAL" -> "Rental"
            "SELLER" -> "Seller"
            else -> {
                "N/A"
            }
        }
    }


    /**
     * Writes the whole object as JSON at info level under the "NotificationData" tag.
     */
    fun log() {
        Log.i(TAG, "Json: \n${gson.toJson(this) ?: return}\n")
    }

    /**
     * Example: price "500k", areaOfInterest "Downtown", timeLine null and clientType "BUYER" give
     * "Price: 500k Area of Interest: Downtown Client Type: Buyer ", with a trailing space.
     */
    fun newOpportunityBody(): String {
        val builder = StringBuilder()

        // Price is never shown for rentals, even when it is set.
        if (!price.isNullOrBlank() && clientType != "RENTAL") {
            builder.append("Price: $price ")
        }
        if (!areaOfInterest.isNullOrBlank()) {
            builder.append("Area of Interest: $areaOfInterest ")
        }

        if (!timeLine.isNullOrBlank()) {
            builder.append("Timeline: $timeLine ")
        }

        if (!clientType.isNullOrBlank()) {
            if (clientType == "RENTAL") {
                // Rentals get the client type at the front, with a comma. Example: areaOfInterest
                // "X" gives "Client Type: Rental, Area of Interest: X ".
                builder.insert(0, "Client Type: ${clientTypeDisplay()}, ")
            } else {
                builder.append("Client Type: ${clientTypeDisplay()} ")
            }
        }

        return builder.toString()
    }

    /**
     * Each line ends with '\n', so any non-empty result ends with a newline.
     */
    fun newOpportunityBodyExpanded(): String {
        val builder = StringBuilder()

        if (!price.isNullOrBlank() && clientType != "RENTAL") {
            builder.append("Price${Typography.rightArrow} $price").append('\n')
        }
        if (!areaOfInterest.isNullOrBlank()) {
            builder.append("Area of Interest${Typography.rightArrow} $areaOfInterest")
                .append('\n')
        }
        // Only null shows "Not Specified". An empty or blank value passes neither check, so no
        // line appears for it. The same holds for timeLine below.
        if (areaOfInterest == null) {
            builder.append("Area Of Interest${Typography.rightArrow} Not Specified")
                .append('\n')
        }

        if (!timeLine.isNullOrBlank()) {
            builder.append("Timeline${Typography.rightArrow} $timeLine").append('\n')
        }
        if (timeLine == null) {
            builder.append("Timeline${Typography.rightArrow} Not Specified").append('\n')
        }

        if (!clientType.isNullOrBlank()) {
            builder.append("Client Type${Typography.rightArrow} ${clientTypeDisplay()}")
                .append('\n')
        }

        return builder.toString()
    }

    /**
     * An areaOfInterest alone is enough, even an empty one. Coordinates count only when both lat
     * and lon are present.
     */
    fun canDisplayMap(): Boolean {
        return (lat != null && lon != null) || (areaOfInterest != null)
    }


    companion object {

        /**
         * This is the only public key, so code outside this class can read the accept token from
         * push data under the same name.
         */
        const val KEY_ACCEPT_TOKEN = "accept_token"
        private const val TAG = "NotificationData"
        private const val KEY_NOTIFICATION_TYPE = "notification_type"
        private const val KEY_NOTIFICATION_TRACK_TAG = "notification_track_tag"
        private const val KEY_AREA_OF_INTEREST = "area_of_interest"
        private const val KEY_TIMELINE = "timeline"
        private const val KEY_PRICE = "price"
        /**
         * This key is camelCase, while the other data keys use underscores.
         */
        private const val KEY_CLIENT_TYPE = "clientType"
        private const val KEY_REFERRAL_ID = "referral_id"
        private const val KEY_OPPORTUNITY_ID = "opportunity_id"
        private const val KEY_LAT = "lat"
        private const val KEY_LON = "lon"

        /**
         * The reads follow the constructor's parameter order, which matches the order
         * writeToParcel writes. Reordering either side would shift values into the wrong fields.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationData> {
            override fun createFromParcel(parcel: Parcel): NotificationData {
                return NotificationData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<NotificationData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Data-map values take priority. The notification payload is used only when the data entry
         * is missing or blank, and "" when both are missing.
         */
        fun fromRemoteMessage(message: RemoteMessage): NotificationData {
            return NotificationData().apply {
                if (message.data["title"].isNullOrBlank()) {
                    message.notification.also { notification ->
                        title = notification?.title ?: ""
                    }
                } else {
                    title = message.data["title"] ?: ""
                }


                if (message.data["body"].isNullOrBlank()) {
                    message.notification.also { notification ->
                        body = notification?.body ?: ""
                    }
                } else {
                    // This branch runs only when data["body"] is non-blank, so the run fallback to
                    // "" does not change the result here.
                    message.data["body"]?.also { b ->
                        body = b
                    } ?: run { body = "" }
                }
                Log.d(TAG, "Title Set To: ${title}")
                Log.d(TAG, "Body Set To: \n${body}")

                // The remaining fields come only from the data map, and a missing key leaves that
                // field null.
                message.data.also { data ->
                    notificationType = data[KEY_NOTIFICATION_TYPE]
                    notificationTrackTag = data[KEY_NOTIFICATION_TRACK_TAG]
                    areaOfInterest = data[KEY_AREA_OF_INTEREST]
                    timeLine = data[KEY_TIMELINE]
                    price = data[KEY_PRICE]
                    clientType = data[KEY_CLIENT_TYPE]
                    referralId = data[KEY_REFERRAL_ID]
                    acceptToken = data[KEY_ACCEPT_TOKEN]
                    opportunityId = data[KEY_OPPORTUNITY_ID]
                    lat = data[KEY_LAT]
                    lon = data[KEY_LON]
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must stay in step with CREATOR's reads. Nullable fields are written as they
     * are, and readString returns them as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(notificationType)
        parcel.writeString(notificationTrackTag)
        parcel.writeString(areaOfInterest)
        parcel.writeString(timeLine)
        parcel.writeString(price)
        parcel.writeString(clientType)
        parcel.writeString(referralId)
        parcel.writeString(opportunityId)
        parcel.writeString(acceptToken)
        parcel.writeString(lat)
        parcel.writeString(lon)
    }

}

/** The arrow between a label and its value in the expanded opportunity text. */
private val Typography.rightArrow: Char get() = '\u2192'
