/*
 * Holds an agent's account state: an optional active flag, a status and settings, observable for
 * data binding and parcelable so that it can be nested inside Agent's parcel. writeToParcel and
 * Creator handle active, then status, then settings, and both sides must keep that order.
 */
package com.evroto.primestreet.model.agent

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.Expose
import com.evroto.primestreet.util.gson

class AgentAccount(
        @Bindable
        @Expose
        var active: Boolean? = null,
        @Bindable
        @Expose
        var status: AgentAccountStatus = AgentAccountStatus.ACTIVE,
        @Bindable
        @Expose
        var settings: AgentSettings = AgentSettings())
    : BaseObservable(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // A null active writes a single 0. Otherwise 1 is followed by the value, so true writes
        // 1,1.
        if (active == null) writeInt(0) else {
            writeInt(1)
            active?.let { writeInt(if (it) 1 else 0) }
        }
        status.writeToParcel(parcel, flags)
        settings.writeToParcel(parcel, flags)
    }

    fun toJson() = gson.toJson(this)

    /**
     * Also resets status to ACTIVE, which clears the ADMIN_HOLD condition that Agent.isAutoPaused
     * checks.
     */
    fun activate() {
        active = true
        status = AgentAccountStatus.ACTIVE
    }

    class Creator : Parcelable.Creator<AgentAccount> {
        override fun createFromParcel(parcel: Parcel): AgentAccount {
            // Positional arguments follow the constructor order, which here matches the order
            // written by writeToParcel.
            return AgentAccount(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    AgentAccountStatus.CREATOR.createFromParcel(parcel),
                    AgentSettings.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AgentAccount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AgentAccount> = Creator()
    }
}
