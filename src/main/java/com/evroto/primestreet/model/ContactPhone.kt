/*
 * Holds one phone number and its type as a data-bound, Gson-exposed value that can be parcelled.
 * The parcel holds the number string, then an int flag (1 when a type follows, 0 when it is null),
 * then the type as written by its own writer. createFromParcel reads these back in the same order.
 */
package com.evroto.primestreet.model

import android.os.Parcel
import android.os.Parcelable
import android.telephony.PhoneNumberUtils

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.google.gson.annotations.Expose

class ContactPhone : BaseObservable, Parcelable {

    @get:Bindable
    @Expose
    var value: String? = ""
    @get:Bindable
    @Expose
    var type: PhoneType? = PhoneType.MOBILE

    constructor()

    constructor(value: String?, type: PhoneType?) {
        this.value = value
        this.type = type
    }

    fun typeDisplay(): String? {
        return type?.displayText()
    }

    fun phoneDisplay(): String {
        // Strips formatting with normalizeNumber, then formats the result as a US number; a null
        // value, or a number formatNumber cannot format and returns null for, yields an empty
        // string.
        val area = value?.let { PhoneNumberUtils.formatNumber(PhoneNumberUtils.normalizeNumber(it), "US") }
        return area ?: ""
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        // The flag lets a null type survive the round trip.
        type?.let { t ->
            parcel.writeInt(1)
            t.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ContactPhone> {
        override fun createFromParcel(parcel: Parcel): ContactPhone = ContactPhone(
                parcel.readString(),
                if (parcel.readInt() == 0) null else PhoneType.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<ContactPhone?> {
            return arrayOfNulls(size)
        }
    }

}
