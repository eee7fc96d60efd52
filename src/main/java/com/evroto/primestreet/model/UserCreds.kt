/*
 * Holds a login name and password as bindable fields and carries them through a Parcel.
 */
package com.evroto.primestreet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class UserCreds(
        @Bindable
        var userName: String,
        @Bindable
        var password: String
) : BaseObservable(), Parcelable {

    /**
     * Returns true if either field is empty or only whitespace.
     */
    fun isBlank() = userName.isBlank() || password.isBlank()

    /**
     * Joins the two fields with a colon, so "bob" and "pw" give "bob:pw".
     */
    fun toKey() = "$userName:$password"

    override fun describeContents() = 0

    /**
     * Writes userName before password, in the same order CREATOR reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(userName)
        writeString(password)
    }

    companion object {
        fun blank() = UserCreds("", "")

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserCreds> {
            override fun createFromParcel(parcel: Parcel) = UserCreds(
                    parcel.readString()!!,
                    parcel.readString()!!
            )

            override fun newArray(size: Int): Array<UserCreds?> = arrayOfNulls(size)
        }
    }
}
