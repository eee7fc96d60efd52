/*
 * Defines six phone categories and converts them to and from parcels, display labels and spinner
 * positions.
 */
package com.evroto.primestreet.model

import android.os.Parcel
import android.os.Parcelable
import com.evroto.primestreet.model.PhoneType.*

enum class PhoneType : Parcelable {
    MOBILE,
    HOME,
    WORK,
    FAX,
    SPOUSE,
    OTHER;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PhoneType> {
        override fun createFromParcel(source: Parcel): PhoneType {
            // valueOf throws IllegalArgumentException for a parcelled name that matches no
            // constant.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<PhoneType?> {
            return arrayOfNulls(size)
        }
    }
}

fun PhoneType.displayText(): String = when (this) {
    MOBILE -> "Mobile"
    HOME -> "Home"
    WORK -> "Work"
    FAX -> "Fax"
    SPOUSE -> "Spouse"
    OTHER -> "Other"
}

/**
 * This is the inverse of displayText. Matching is case-sensitive, so "mobile" gives null.
 */
fun String.toPhoneType(): PhoneType? = when (this) {
    "Mobile" -> MOBILE
    "Home" -> HOME
    "Work" -> WORK
    "Fax" -> FAX
    "Spouse" -> SPOUSE
    "Other" -> OTHER
    else -> null
}

/**
 * Positions 0 to 5 follow declaration order and mirror toSpinnerIndex. Any other value gives null.
 */
fun Int.toPhoneType(): PhoneType? = when (this) {
    0 -> MOBILE
    1 -> HOME
    2 -> WORK
    3 -> FAX
    4 -> SPOUSE
    5 -> OTHER
    else -> null
}

fun PhoneType?.toSpinnerIndex(): Int = when (this) {
    // A missing type selects position 0, so null comes back through Int.toPhoneType as MOBILE.
    null, MOBILE -> 0
    HOME -> 1
    WORK -> 2
    FAX -> 3
    SPOUSE -> 4
    OTHER -> 5
}
