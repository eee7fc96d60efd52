/*
 * Sends the push token and the device type through a Parcel in a fixed order: the token string
 * first, then the type written by DeviceType itself. A new instance has no token and the type
 * ANDROID.
 */
package com.evroto.primestreet.model.agent

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.evroto.primestreet.model.DeviceType

/**
 * The push token of the agent's device and the kind of device it belongs to.
 */
class AgentDeviceInfo(
	@field:Expose
	var pushToken: String? = null,
	@field:Expose
	var type: DeviceType = DeviceType.ANDROID
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AgentDeviceInfo> = object : Parcelable.Creator<AgentDeviceInfo> {
			// Reads in the same order that writeToParcel writes. The type cannot be null, so no
			// presence flag is written before it, unlike the type in ContactEmail.
			override fun createFromParcel(parcel: Parcel): AgentDeviceInfo = AgentDeviceInfo(
				parcel.readString(),
				DeviceType.createFromParcel(parcel)
			)

			override fun newArray(size: Int): Array<AgentDeviceInfo?> = arrayOfNulls(size)
		}
	}

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(pushToken)
		type.writeToParcel(out, flags)
	}
}
