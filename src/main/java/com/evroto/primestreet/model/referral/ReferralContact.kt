/*
 * Holds a referral contact's email and phone lists and flattens them into an Android Parcel. For
 * each list in field order, writeToParcel writes a presence flag (0 for null, 1 otherwise), then
 * the size, then each element; CREATOR reads the same sequence back, so the two sides must change
 * together.
 */
package com.evroto.primestreet.model.referral

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.evroto.primestreet.model.ContactEmail
import com.evroto.primestreet.model.ContactPhone

import java.util.ArrayList

class ReferralContact(@Expose public var emailAddresses: ArrayList<ContactEmail>? = null,
                      @Expose public var phoneNumbers: ArrayList<ContactPhone>? = null): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReferralContact> {
            override fun createFromParcel(parcel: Parcel): ReferralContact {
                // Emails are read before phones to match the write order; an empty list comes back
                // as an empty list, not null.
                return ReferralContact(
                        if (parcel.readInt() == 0) null else ArrayList<ContactEmail>().apply { for (i in 0 until parcel.readInt()) add(ContactEmail.CREATOR.createFromParcel(parcel)) },
                        if (parcel.readInt() == 0) null else ArrayList<ContactPhone>().apply { for (i in 0 until parcel.readInt()) add(ContactPhone.CREATOR.createFromParcel(parcel)) }
                )
            }

            override fun newArray(size: Int): Array<ReferralContact?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (emailAddresses == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes ahead of the elements so the reader knows how many nested records to
            // decode.
            parcel.writeInt(this.emailAddresses!!.size)
            this.emailAddresses!!.forEach { it.writeToParcel(parcel, flags) }
        }
        if (phoneNumbers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.phoneNumbers!!.size)
            this.phoneNumbers!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }
}
