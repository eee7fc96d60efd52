/*
 * Holds one AgentFunnelStageSummary for each funnel stage, covering unprefixed stages plus buyer-,
 * seller- and rental-prefixed ones, so a whole set can be read from JSON with Gson and passed
 * between Android components as a Parcelable. Gson matches the fields by name, but the Parcel path
 * works strictly by position. writeToParcel emits the 33 summaries in constructor order, and the
 * nested Creator rebuilds them by passing one read per argument to the constructor in that same
 * order. Three helper methods add up the count of fixed groups of fields to give per-pipeline
 * totals.
 */
package com.evroto.primestreet.model.agent

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AgentFunnelStageSummaries(
    @field:Expose
    var awaitingFollowup: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var closed: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var longTermHold: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var offerMade: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var removed: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var shownHomes: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var spokenWith: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var underContract: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var overdueForFollowup: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var maxDaysOverdue: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var metWithSeller: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var listedHome: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    @SerializedName("buyerAwaitingFollowupCount")
    var buyerAwaitingFollowUpCount: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var buyerSpokenWithCount: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var buyerShownHomesCount: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var buyerOfferMadeCount: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var buyerUnderContractCount: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var buyerClosedCount: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var buyerLongTermHoldCount: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var sellerAwaitingFollowupCount: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var sellerSpokenWithCount: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var sellerMetWithSellerCount: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var sellerListedHomeCount: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var sellerUnderContractCount: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var sellerClosedCount: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var sellerLongTermHoldCount: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var leasedCount: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var rentalAwaitingFollowupCount: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var rentalSpokenWithCount: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var rentalShownHomesCount: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var rentalLeasedCount: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var rentalRemovedCount: AgentFunnelStageSummary = AgentFunnelStageSummary(),

    @field:Expose
    var rentalLongTermHoldCount: AgentFunnelStageSummary = AgentFunnelStageSummary()
) : Parcelable {

    // Totals the buyer pipeline by adding the count of all seven buyer-prefixed fields. The
    // unprefixed stage fields are left out even where their names match. Int addition wraps
    // silently if the sum passes Int.MAX_VALUE.
    fun buyerCount(): Int {
        // Example: buyer counts of 2, 3, 0, 1, 0, 4 and 0, in the order below, add up to 10.
        return buyerAwaitingFollowUpCount.count
            .plus(buyerSpokenWithCount.count)
            .plus(buyerShownHomesCount.count)
            .plus(buyerOfferMadeCount.count)
            .plus(buyerUnderContractCount.count)
            .plus(buyerClosedCount.count)
            .plus(buyerLongTermHoldCount.count)
    }

    // Totals the seller pipeline from the seven seller-prefixed fields, including the
    // seller-specific met-with-seller and listed-home stages. The unprefixed metWithSeller and
    // listedHome fields do not feed into this total.
    fun sellerCount(): Int {
        // The addition is chained in declaration order. Reordering it cannot change the result,
        // because Int addition is commutative even when it wraps.
        return sellerAwaitingFollowupCount.count
            .plus(sellerSpokenWithCount.count)
            .plus(sellerMetWithSellerCount.count)
            .plus(sellerListedHomeCount.count)
            .plus(sellerUnderContractCount.count)
            .plus(sellerClosedCount.count)
            .plus(sellerLongTermHoldCount.count)
    }

    // Totals the rental pipeline from only five of the six rental-prefixed fields.
    // rentalRemovedCount is not added, and neither is the unprefixed leasedCount.
    fun renterCount(): Int {
        // Example: with awaiting 1, spoken 2, shown 0, leased 3, long-term hold 1 and removed 5,
        // the result is 7. The removed count of 5 does not contribute.
        return rentalAwaitingFollowupCount.count
            .plus(rentalSpokenWithCount.count)
            .plus(rentalShownHomesCount.count)
            .plus(rentalLeasedCount.count)
            .plus(rentalLongTermHoldCount.count)
    }

    // Returns 0, so no contents such as file descriptors are flagged as special for this Parcel.
    override fun describeContents(): Int = 0

    // Delegates each field to the summary's own writeToParcel, passing the same flags. The order
    // of these 33 calls is the wire format. It must stay identical to the order of the
    // createFromParcel reads in Creator, or every later field would be rebuilt from the wrong
    // bytes.
    override fun writeToParcel(out: Parcel, flags: Int) {
        awaitingFollowup.writeToParcel(out, flags)
        closed.writeToParcel(out, flags)
        longTermHold.writeToParcel(out, flags)
        offerMade.writeToParcel(out, flags)
        removed.writeToParcel(out, flags)
        shownHomes.writeToParcel(out, flags)
        spokenWith.writeToParcel(out, flags)
        underContract.writeToParcel(out, flags)
        overdueForFollowup.writeToParcel(out, flags)
        maxDaysOverdue.writeToParcel(out, flags)
        metWithSeller.writeToParcel(out, flags)
        listedHome.writeToParcel(out, flags)
        // The Parcel format ignores the JSON rename on this field. Only its position, the 13th
        // write, matters here.
        buyerAwaitingFollowUpCount.writeToParcel(out, flags)
        buyerSpokenWithCount.writeToParcel(out, flags)
        buyerShownHomesCount.writeToParcel(out, flags)
        buyerOfferMadeCount.writeToParcel(out, flags)
        buyerUnderContractCount.writeToParcel(out, flags)
        buyerClosedCount.writeToParcel(out, flags)
        buyerLongTermHoldCount.writeToParcel(out, flags)
        sellerAwaitingFollowupCount.writeToParcel(out, flags)
        sellerSpokenWithCount.writeToParcel(out, flags)
        sellerMetWithSellerCount.writeToParcel(out, flags)
        sellerListedHomeCount.writeToParcel(out, flags)
        sellerUnderContractCount.writeToParcel(out, flags)
        sellerClosedCount.writeToParcel(out, flags)
        sellerLongTermHoldCount.writeToParcel(out, flags)
        // leasedCount sits between the seller and rental groups as the 27th write. Creator must
        // read it at that same slot to keep the rental fields aligned.
        leasedCount.writeToParcel(out, flags)
        rentalAwaitingFollowupCount.writeToParcel(out, flags)
        rentalSpokenWithCount.writeToParcel(out, flags)
        rentalShownHomesCount.writeToParcel(out, flags)
        rentalLeasedCount.writeToParcel(out, flags)
        rentalRemovedCount.writeToParcel(out, flags)
        // Last of the 33 writes. A field added to the class must be appended here and read in the
        // matching slot in Creator.
        rentalLongTermHoldCount.writeToParcel(out, flags)
    }

    // Rebuilds an instance from a Parcel written by writeToParcel. It relies on the constructor's
    // parameter order, not on field names.
    class Creator : Parcelable.Creator<AgentFunnelStageSummaries> {
        /**
         * Each argument consumes the next summary from the parcel in sequence. Kotlin evaluates
         * arguments left to right, so the first read fills awaitingFollowup and the 33rd fills
         * rentalLongTermHoldCount. A mismatch in count or order corrupts every field from that
         * point onward.
         */
        override fun createFromParcel(parcel: Parcel) =
            AgentFunnelStageSummaries(
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel),
                AgentFunnelStageSummary.CREATOR.createFromParcel(parcel)
            )

        /**
         * Required by Parcelable.Creator to build typed arrays. The slots start null and are
         * filled by the caller.
         */
        override fun newArray(size: Int): Array<AgentFunnelStageSummaries?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AgentFunnelStageSummaries> = Creator()
    }
}
