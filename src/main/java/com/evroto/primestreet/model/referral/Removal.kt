/*
 * Holds why a referral was removed, plus optional free text. It is Gson-exposed, observable for
 * data binding, and parcelable through a hand-written format.
 */
package com.evroto.primestreet.model.referral

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.google.gson.annotations.Expose

class Removal(@Expose var reason: RemovalReason? = null,
              @Expose @Bindable var otherText: String? = null) : BaseObservable(), Parcelable
{
    override fun describeContents() = 0

    // The nullable reason is preceded by a 0/1 presence flag. createFromParcel must read the flag,
    // then the reason, then otherText, in exactly this write order.
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (reason == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            reason!!.writeToParcel(out, flags)
        }
        out.writeString(otherText)
    }

    companion object CREATOR : Parcelable.Creator<Removal> {
        override fun createFromParcel(parcel: Parcel) = Removal(
            if (parcel.readInt() == 0) null else RemovalReason.CREATOR.createFromParcel(parcel),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Removal?> = arrayOfNulls(size)
    }
}
