/*
 * An email address with its kind, for a contact. It is observable for data binding, serialised for
 * JSON through its @Expose fields, and sent between screens as a Parcelable. When created with no
 * arguments, it starts with an empty value and the PERSONAL type.
 */
package com.evroto.primestreet.model

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.google.gson.annotations.Expose

class ContactEmail : BaseObservable, Parcelable {

    @get:Bindable
    @Expose
    var value: String? = ""
    @get:Bindable
    @Expose
    var type: EmailType? = EmailType.PERSONAL

    constructor()

    constructor(value: String?, type: EmailType?) {
        this.value = value
        this.type = type
    }

    fun typeDisplay(): String? {
        return type?.displayText()
    }

    override fun describeContents(): Int = 0

    /**
     * A 1 or 0 flag is written before the type so createFromParcel can rebuild a null type; reads
     * must follow this exact write order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        type?.let { t ->
            parcel.writeInt(1)
            t.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ContactEmail> {
        /**
         * Reads the value first and then the flag. For example, an email whose type is null comes
         * back as its value with a null type, and nothing more is read after the 0.
         */
        override fun createFromParcel(parcel: Parcel): ContactEmail = ContactEmail(
                parcel.readString(),
                if (parcel.readInt() == 0) null else EmailType.CREATOR.createFromParcel(parcel))

        /**
         * Fills the array with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<ContactEmail?> {
            return arrayOfNulls(size)
        }
    }

}
