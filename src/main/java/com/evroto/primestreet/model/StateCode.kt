/*
 * Lists US state and territory postal codes as a Parcelable enum and maps each to its full name.
 * Parcelling writes only the constant name, and the companion creator rebuilds the constant from
 * that name with valueOf.
 */
package com.evroto.primestreet.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The when has no else branch, so it must stay exhaustive: a new StateCode constant fails to
 * compile until it gets a name here.
 */
fun StateCode.displayText() = when (this){
    StateCode.AK -> "Alaska"
    StateCode.AL -> "Alabama"
    StateCode.AR -> "Arkansas"
    StateCode.AS -> "American Samoa"
    StateCode.AZ -> "Arizona"
    StateCode.CA -> "California"
    StateCode.CO -> "Colorado"
    StateCode.CT -> "Connecticut"
    StateCode.DC -> "District of Columbia"
    StateCode.DE -> "Delaware"
    StateCode.FL -> "Florida"
    StateCode.GA -> "Georgia"
    StateCode.GU -> "Guam"
    StateCode.HI -> "Hawaii"
    StateCode.IA -> "Iowa"
    StateCode.ID -> "Idaho"
    StateCode.IL -> "Illinois"
    StateCode.IN -> "Indiana"
    StateCode.KS -> "Kansas"
    StateCode.KY -> "Kentucky"
    StateCode.LA -> "Louisiana"
    StateCode.MA -> "Massachusetts"
    StateCode.MD -> "Maryland"
    StateCode.ME -> "Maine"
    StateCode.MI -> "Michigan"
    StateCode.MN -> "Minnesota"
    StateCode.MO -> "Missouri"
    StateCode.MS -> "Mississippi"
    StateCode.MT -> "Montana"
    StateCode.NC -> "North Carolina"
    StateCode.ND -> "North Dakota"
    StateCode.NE -> "Nebraska"
    StateCode.NH -> "New Hampshire"
    StateCode.NJ -> "New Jersey"
    StateCode.NM -> "New Mexico"
    StateCode.NV -> "Nevada"
    StateCode.NY -> "New York"
    StateCode.OH -> "Ohio"
    StateCode.OK -> "Oklahoma"
    StateCode.OR -> "Oregon"
    StateCode.PA -> "Pennsylvania"
    StateCode.PR -> "Puerto Rico"
    StateCode.RI -> "Rhode Island"
    StateCode.SC -> "South Carolina"
    StateCode.SD -> "South Dakota"
    StateCode.TN -> "Tennessee"
    StateCode.TX -> "Texas"
    StateCode.UT -> "Utah"
    StateCode.VA -> "Virginia"
    StateCode.VI -> "Virgin Islands"
    StateCode.VT -> "Vermont"
    StateCode.WA -> "Washington"
    StateCode.WI -> "Wisconsin"
    StateCode.WV -> "West Virginia"
    StateCode.WY -> "Wyoming"
}

/**
 * There are 55 constants in alphabetical order of code, covering the states plus DC, AS, GU, PR
 * and VI.
 */
enum class StateCode : Parcelable {

    AK, AL, AR, AS, AZ, CA, CO, CT, DC, DE, FL, GA, GU, HI, IA, ID, IL, IN, KS, KY, LA, MA, MD, ME,
    MI, MN, MO, MS, MT, NC, ND, NE, NH, NJ, NM, NV, NY, OH, OK, OR, PA, PR, RI, SC, SD, TN, TX, UT,
    VA, VI, VT, WA, WI, WV, WY;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    /**
     * The companion object itself, named CREATOR, is the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<StateCode> {
        override fun createFromParcel(parcel: Parcel): StateCode {
            // A null string fails the !! check and an unknown name makes valueOf throw, so the
            // parcel must hold a name written by writeToParcel.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StateCode?> {
            return arrayOfNulls(size)
        }
    }

}
