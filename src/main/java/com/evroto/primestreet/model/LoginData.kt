/*
 * Carries a phone number and password as a data-binding observable that can also be parcelled.
 * writeToParcel stores phoneNumber then password, and createFromParcel must read them back in that
 * order or the two values would swap.
 */
package com.evroto.primestreet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class LoginData(
        @Bindable
        var phoneNumber: String = "",
        @Bindable
        var password: String = ""
) : BaseObservable(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(phoneNumber)
        dest.writeString(password)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginData> {
        override fun createFromParcel(source: Parcel): LoginData {
            // Each !! throws if the string read back is null.
            return LoginData(
                    source.readString()!!,
                    source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LoginData?> {
            return arrayOfNulls(size)
        }
    }

}
