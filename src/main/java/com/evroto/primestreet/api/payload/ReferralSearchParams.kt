/*
 * Holds the filters and paging for a referral search, turns the non-null ones into query pairs and
 * moves them between Android components as a Parcelable. Strings are written directly, while
 * stage, type and the Int fields go in behind a 1 or 0 presence flag, and stage and type write
 * their own contents through their Parcelable code. The field order in writeToParcel must match
 * the argument order in createFromParcel, or values shift into the wrong fields.
 */
package com.evroto.primestreet.api.payload

import android.os.Parcel
import android.os.Parcelable
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.ReferralType

class ReferralSearchParams(
    var opportunityId: String? = null,
    var stage: ReferralStage? = null,
    var referralType: ReferralType? = null,
    var updatedBefore: String? = null,
    var updatedAfter: String? = null,
    var pageIndex: Int? = null,
    var pageSize: Int? = 100
) : Parcelable {

    /**
     * Only the filters and pageIndex are counted; opportunityId and pageSize are ignored, so a
     * default instance with pageSize 100 still counts as empty.
     */
    fun isEmpty(): Boolean {
        return listOf(stage, referralType, updatedBefore, updatedAfter, pageIndex).count { it != null } == 0
    }

    /**
     * Each pair is kept only when its value is non-null, so a default instance yields just
     * pageSize=100.
     */
    fun toQueryParams(): List<Pair<String, Any?>> {
        val listOfNonNullParams = listOfNotNull(
            ("opportunityId" to opportunityId).takeIf { opportunityId != null },
            ("stage" to stage).takeIf { stage != null },
            ("referralType" to referralType).takeIf { referralType != null },
            ("updatedBefore" to updatedBefore).takeIf { updatedBefore != null },
            ("updatedAfter" to updatedAfter).takeIf { updatedAfter != null },
            ("pageIndex" to pageIndex).takeIf { pageIndex != null },
            ("pageSize" to pageSize).takeIf { pageSize != null }
        )
        return listOfNonNullParams
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralSearchParams> =
            object : Parcelable.Creator<ReferralSearchParams> {
                override fun createFromParcel(source: Parcel): ReferralSearchParams {
                    // Reads in the exact order writeToParcel writes, and a flag of 0 gives null; a
                    // null pageSize is passed explicitly, so it stays null instead of falling back
                    // to 100.
                    return ReferralSearchParams(
                        source.readString(),
                        source.readInt().takeIf { it != 0 }?.let {
                            ReferralStage.CREATOR.createFromParcel(source)
                        },
                        source.readInt().takeIf { it != 0 }?.let {
                            ReferralType.CREATOR.createFromParcel(source)
                        },
                        source.readString(),
                        source.readString(),
                        source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                        source.readInt().takeIf { it != 0 }?.let { source.readInt() })
                }

                override fun newArray(size: Int): Array<ReferralSearchParams?> = arrayOfNulls(size)
            }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel.writeString accepts null, so the string fields need no presence flag.
        dest.writeString(opportunityId)

        stage?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        referralType?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        dest.writeString(updatedBefore)
        dest.writeString(updatedAfter)

        pageIndex?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        pageSize?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
