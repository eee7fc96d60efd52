/*
 * Holds an agent's notification preferences as observable state that Gson can serialize and
 * Android can parcel. The constructor arguments only seed the @Bindable @Expose properties. toJson
 * goes through the shared gson instance, and getAlertSound turns the stored file name back into an
 * AlertSound. writeToParcel and CREATOR.createFromParcel must handle the same four values in the
 * same order.
 */
package com.evroto.primestreet.model.agent

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.google.gson.annotations.Expose
import com.evroto.primestreet.model.AlertSound
import com.evroto.primestreet.model.fileName
import com.evroto.primestreet.util.gson

class AgentSettings(
        dndReminders: Boolean = true,
        newFeatureNotifications: Boolean = true,
        reminderNotifications: Boolean = true,
        notificationSound: String? = AlertSound.DEVICE_DEFAULT.fileName()
): BaseObservable() , Parcelable {

    @Bindable @Expose var dndReminders = dndReminders
    @Bindable @Expose var newFeatureNotifications = newFeatureNotifications
    @Bindable @Expose var reminderNotifications = reminderNotifications
    @Bindable @Expose var notificationSound: String? = notificationSound

    fun toJson(): String = gson.toJson(this)

    /**
     * Resets only the three flags and leaves notificationSound as it is.
     */
    fun setDefaults() {
        this.dndReminders = true
        this.newFeatureNotifications = true
        this.reminderNotifications = true
    }

    /**
     * Matches on file name, so a null or unknown name (for example a sound that was removed) falls
     * back to DEVICE_DEFAULT.
     */
    fun getAlertSound() = when(notificationSound) {
        AlertSound.DEVICE_DEFAULT.fileName() -> AlertSound.DEVICE_DEFAULT
        AlertSound.BREAKING_LEADS.fileName() -> AlertSound.BREAKING_LEADS
        AlertSound.LUCKY_DAY.fileName() -> AlertSound.LUCKY_DAY
        AlertSound.MAGIC_TOUCH.fileName() -> AlertSound.MAGIC_TOUCH
        else -> AlertSound.DEVICE_DEFAULT
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each Boolean is written as 1 or 0 and restored with readInt() != 0, which must stay in
        // this order.
        dest.writeInt(if (dndReminders) 1 else 0)
        dest.writeInt(if (newFeatureNotifications) 1 else 0)
        dest.writeInt(if (reminderNotifications) 1 else 0)
        dest.writeString(notificationSound)
    }

    companion object CREATOR : Parcelable.Creator<AgentSettings> {
        override fun createFromParcel(parcel: Parcel): AgentSettings {
            return AgentSettings(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AgentSettings?> {
            return arrayOfNulls(size)
        }
    }
}
