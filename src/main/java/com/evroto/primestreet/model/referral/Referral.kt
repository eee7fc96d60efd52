/*
 * Holds one referral record that is built from JSON through the shared gson instance, passed
 * between Android components as a Parcelable, and observed by data binding. Values computed on the
 * device, such as the day counts, live in fields without @Expose. Callers must run daysOld() and
 * daysPastDateOfSale() before getTextColor() or getCircleColor(), because the colour choice reads
 * the stored counts and not the dates. Changing stage goes through setStageExpiration or
 * cleanUpPriorStages, which reset removal and the expiry together.
 */
package com.evroto.primestreet.model.referral

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.annotations.Expose
import com.evroto.primestreet.R
import com.evroto.primestreet.util.formattedAge
import com.evroto.primestreet.util.gson
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.format.DateTimeFormat

class Referral(
    @Expose
    var id: String = "",

    @Expose
    var opportunityId: String = "",

   @Expose
    var contact: ReferralContact? = null,

   @Expose
    var details: ReferralDetails = ReferralDetails(),

   @Expose
    var name: ReferralName? = null,

   @Expose
    var stage: ReferralStage = ReferralStage.AWAITING_FOLLOWUP,

   @Expose
    var stageExpiration: String? = null,

   @Expose
    var type: ReferralType? = null,

   @Expose
    var removal: Removal? = null,

   @Expose
    var updated: String? = null,

    var daysOld : Int = 0,

    var daysPastDateOfSale : Int = 0,

    @get:Bindable
    @Expose
    var agentCommissionDollar: Float? = null ,

    var agentCommissionDollarDisplay: String = "",

    @get:Bindable
   @Expose
    var bestTimeToMeetDate: String? = null


) : BaseObservable(), Parcelable {

    companion object {
        /**
         * Rebuilds a Referral through the Parcel constructor, which must read values in exactly
         * the order writeToParcel writes them.
         */
        @JvmField val CREATOR: Parcelable.Creator<Referral> = object : Parcelable.Creator<Referral> {
            override fun createFromParcel(source: Parcel): Referral = Referral(source)
            override fun newArray(size: Int): Array<Referral?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Which fields end up in the output depends on how the shared gson instance is configured.
     */
    fun toJson() : String {
        return gson.toJson(this)
    }

      /**
       * Rewrites bestTimeToMeetDate in place to its yyyy-MM-dd date part, so a timestamp with a
       * time part loses the time. A null or blank value is left alone, and an unparsable one is
       * logged and kept unchanged.
       */
      fun setMeetingDateJson() {
        try {
            if(!bestTimeToMeetDate.isNullOrBlank()) {
                bestTimeToMeetDate = DateTime.parse(this.bestTimeToMeetDate).toString("yyyy-MM-dd")
            }
        }catch (e: Exception){
            Log.e("Referral","failed to set meeting date")
        }
    }

    /**
     * Formats the meeting date as the full month name, day and year for display. A null, blank or
     * unparsable value leaves the placeholder text.
     */
    fun meetingDate() : String {
        var meetingDateString = "Not specified - edit to add"
        try{
            if(!bestTimeToMeetDate.isNullOrBlank()) {
                meetingDateString = DateTime.parse(bestTimeToMeetDate ?: "").toString("MMMM d, yyyy")
            }
        }
        catch(e: Exception){
            e.printStackTrace()
        }

        return  meetingDateString
    }

    /**
     * Lets Fuel turn a response body into a Referral by way of gson.
     */
    object Deserializer : ResponseDeserializable<Referral> {
        override fun deserialize(content: String)
                = gson.fromJson<Referral>(content)
    }

    /**
     * Each nullable object and the commission float is preceded by an int flag, where 0 means null
     * and nothing more is read for it. The !! reads throw if id, opportunityId or
     * agentCommissionDollarDisplay was written as null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        if (source.readInt() == 0) null else ReferralContact.CREATOR.createFromParcel(source),
        ReferralDetails.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else ReferralName.CREATOR.createFromParcel(source),
        ReferralStage.CREATOR.createFromParcel(source),
        source.readString(),
        if (source.readInt() == 0) null else ReferralType.CREATOR.createFromParcel(source),
        if (source.readInt() == 0 ) null else Removal.CREATOR.createFromParcel(source),
        source.readString(),
        source.readInt(),
        source.readInt(),
        if (source.readInt() == 0) null else source.readFloat(),
        source.readString()!!,
        source.readString()
  )

    /**
     * Writes a 0/1 presence flag before each nullable object or float so the reader knows whether
     * a value follows. details and stage are written without a flag because they are non-null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(opportunityId)
        writeInt(if (contact == null) 0 else 1)
        contact?.writeToParcel(dest, flags)
        details.writeToParcel(dest, flags)
        writeInt(if (name == null) 0 else 1)
        name?.writeToParcel(dest, flags)
        stage.writeToParcel(dest, flags)
        writeString(stageExpiration)
        writeInt(if (type == null)  0 else 1)
        type?.writeToParcel(dest, flags)
        writeInt(if (removal == null) 0 else 1)
        removal?.writeToParcel(dest, flags)
        writeString(updated)
        dest.writeInt(daysOld)
        dest.writeInt(daysPastDateOfSale)
        dest.writeInt(if (agentCommissionDollar == null) 0 else 1)
        agentCommissionDollar?.let { dest.writeFloat(it) }
        dest.writeString(agentCommissionDollarDisplay)
        dest.writeString(bestTimeToMeetDate)
    }


    /**
     * Trimming means a missing first or last name leaves no stray space, and a missing name gives
     * an empty string.
     */
    fun displayName(): String {
        return "${name?.first ?: ""} ${name?.last ?: ""}".trim()
    }

    fun type(): ReferralType {
        return type ?: ReferralType.BUYER
    }

    /**
     * Stores the whole days between updated and now. For example, 7 days and some hours gives 7.
     * If parsing fails, the old value is kept and the error is logged.
     */
    fun daysOld(now : DateTime = DateTime.now()) {
        try {
            this.daysOld = Days.daysBetween(DateTime(this.updated), now)
                    .days
        } catch (e : Exception) {
            Log.e("Referral", "CalculateUpdatedDays Failed", e)
        }
    }

    /**
     * Stores the whole days since the sale date, which is negative while the sale lies ahead. A
     * missing or unparsable date stores -1, which the colour methods treat as not overdue.
     */
    fun daysPastDateOfSale(now : DateTime = DateTime.now()) {
        try {
            if ( !(details.referralSale?.dateOfSale.isNullOrBlank()) ) {
                this.daysPastDateOfSale = Days.daysBetween(DateTime(details.referralSale?.dateOfSale ?: ""), now )
                        .days
            } else {
                Log.d("Referral", "CalculatedaysPastDateOfSale Failed because isNullOrBlank ")
                this.daysPastDateOfSale = -1
            }
        } catch (e : Exception) {
            Log.e("Referral", "CalculatedaysPastDateOfSale Failed", e)
            this.daysPastDateOfSale = -1
        }
    }

    /**
     * Stages other than AWAITING_FOLLOWUP and CLOSED show formattedAge of updated with an "updated
     * " prefix, or an empty string when updated is null.
     */
    fun getUpdatedDaysText() : CharSequence {
        return when (stage) {
            ReferralStage.AWAITING_FOLLOWUP -> "NEW"
            ReferralStage.CLOSED -> ""
            else -> {
               updated?.formattedAge("updated ") ?: ""
            }
        }
    }

    /**
     * Clears any removal and sets the expiry 30 days from now as yyyy-MM-dd.
     */
    fun setStageExpiration() {
        this.removal = null
        this.stageExpiration = DateTime.now().plusDays(30).toString(DateTimeFormat.forPattern("yyyy-MM-dd"))
    }

    fun setStageExpiration(months: Int) {
        this.removal = null
        this.stageExpiration = DateTime.now().plusMonths(months).toString(DateTimeFormat.forPattern("yyyy-MM-dd"))
    }

    fun isStage(newStage: ReferralStage): Boolean {
        return this.stage == newStage
    }

    fun hasContract() : Boolean {
        return stage == ReferralStage.UNDER_CONTRACT && details.referralSale != null
    }

    /**
     * Unlike setStageExpiration, this leaves no expiry at all.
     */
    fun cleanUpPriorStages() {
        this.removal = null
        this.stageExpiration = null
    }

    /**
     * Uses the default locale, so 3.5 gives 3.50, or 3,50 where a comma is the decimal mark. Any
     * failure gives 0.0.
     */
    fun commissionDisplay() : String {
        return try {
            if (agentCommissionDollar == null) "0.0" else String.format("%.2f", agentCommissionDollar)
        }
        catch (e: Exception){
            "0.0"
        }

    }

    fun commissionReviewDisplay() : String {
        return try {
            String.format("%.2f", agentCommissionDollar) + "%"
        }
        catch (e: Exception){
            "0.0%"
        }

    }

    /**
     * Branch order matters: CLOSED and LONG_TERM_HOLD come first, then an overdue contract, then
     * age. A closed referral of 10 days therefore keeps the 1-to-3-days colour. A daysOld of 5
     * picks the 4-to-6 colour, and 0 or a negative value picks the 1-to-3 colour.
     */
    fun getTextColor() : Int {
        return when {
            stage == ReferralStage.CLOSED || stage == ReferralStage.LONG_TERM_HOLD -> R.color.referral_text_1_to_3_days_old

            stage == ReferralStage.UNDER_CONTRACT && daysPastDateOfSale >= 1 ->  R.color.referral_text_under_contratct_overdue

            daysOld >= 7  -> R.color.referral_text_7_days_or_older
            daysOld in 4..6 -> R.color.referral_text_4_to_6_days_old
            else -> R.color.referral_text_1_to_3_days_old
        }

    }

    /**
     * Uses the same branch order as getTextColor but returns circle colours. CLOSED and
     * LONG_TERM_HOLD reuse the 1-to-3-days text colour.
     */
    fun getCircleColor() : Int {
        return when {
            stage == ReferralStage.CLOSED || stage == ReferralStage.LONG_TERM_HOLD -> R.color.referral_text_1_to_3_days_old

            stage == ReferralStage.UNDER_CONTRACT && daysPastDateOfSale >= 1 -> R.color.referral_circle_under_contratct_overdue

            daysOld >= 7 -> R.color.referral_circle_7_days_or_older
            daysOld in 4..6 -> R.color.referral_circle_4_to_6_days_old

            else -> R.color.referral_circle_1_to_3_days_old
        }
    }

    /**
     * Returns true in every case, so each referral is reported as editable.
     */
    fun isEditable(): Boolean {
        return true
    }


}
