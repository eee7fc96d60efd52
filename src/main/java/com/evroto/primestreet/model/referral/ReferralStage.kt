/*
 * Lists the stages a referral can be in and parcels each stage by its constant name.
 * createFromParcel looks the name up with valueOf, which throws for an unknown name. Renaming a
 * constant therefore breaks reading parcels written under the old name.
 */
package com.evroto.primestreet.model.referral

import android.os.Parcel
import android.os.Parcelable

enum class ReferralStage : Parcelable {
    AWAITING_FOLLOWUP,
    CLOSED,
    OFFER_MADE,
    SHOWN_HOMES,
    SPOKEN_WITH,
    UNDER_CONTRACT,
    REMOVED,
    LONG_TERM_HOLD,
    MET_WITH_SELLER,
    LISTED_HOME,
    LEASED;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ReferralStage> {
        override fun createFromParcel(parcel: Parcel): ReferralStage {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReferralStage?> {
            return arrayOfNulls(size)
        }
    }
}
