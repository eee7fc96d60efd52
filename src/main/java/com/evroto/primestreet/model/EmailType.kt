/*
 * Lists the email categories as a Parcelable enum; each constant is written as its name string and
 * read back through valueOf, which throws on a missing or unknown name.
 */
package com.evroto.primestreet.model

import android.os.Parcel
import android.os.Parcelable

enum class EmailType : Parcelable {

    PERSONAL,
    WORK,
    OTHER;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<EmailType> {
        override fun createFromParcel(parcel: Parcel): EmailType {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EmailType?> {
            return arrayOfNulls(size)
        }
    }

}
