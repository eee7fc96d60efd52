/*
 * Bundles an optional device, an email address and a phone number, moves them through a Parcel,
 * and renders the phone number for display or the contact as JSON.
 */
package com.evroto.primestreet.model.agent

import android.os.Parcel
import android.os.Parcelable
import android.telephony.PhoneNumberUtils
import android.util.Log
import com.google.gson.annotations.Expose
import com.evroto.primestreet.util.gson

class AgentContact(
	@field:Expose
	var device: AgentDeviceInfo? = null,
	@field:Expose
	var emailAddress: String? = null,
	@field:Expose
	var phoneNumber: String? = null
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AgentContact> = object : Parcelable.Creator<AgentContact> {
			// A leading Int flag of 0 means no device was written; any other value means device
			// data follows, then the email and the phone.
			override fun createFromParcel(parcel: Parcel): AgentContact = AgentContact(
				if (parcel.readInt() == 0) null else AgentDeviceInfo.CREATOR.createFromParcel(parcel),
				parcel.readString(),
				parcel.readString()
			)

			override fun newArray(size: Int): Array<AgentContact?> = arrayOfNulls(size)
		}
	}

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int): Unit = out.run {
		if (device == null) {
			writeInt(0)
		} else {
			writeInt(1)
			device?.writeToParcel(this, flags)
		}

		writeString(emailAddress)
		writeString(phoneNumber)
		Unit
	}

	fun phoneNumberDisplay(): String {
		// Strips formatting with normalizeNumber, then formats under US rules; a null phone number
		// or a null formatNumber result yields an empty string.
		val mPhoneNumber = phoneNumber?.let { PhoneNumberUtils.formatNumber(PhoneNumberUtils.normalizeNumber(it), "US") } ?: ""
		Log.d("AgentContact", "phoneNumberDisplay(): $mPhoneNumber")
		return mPhoneNumber
	}
	fun toJson(): String = gson.toJson(this)
}
