/*
 * Bundles an agent's invitations and funnel status so both can travel between Android components
 * as one Parcelable. Each part writes itself into the parcel in turn, and CREATOR reads them back
 * with each part's own creator in that same order, so swapping either side would misread the data.
 */
package com.evroto.primestreet.model.nav

import android.os.Parcel
import android.os.Parcelable
import com.evroto.primestreet.model.agent.AgentFunnelStatus
import com.evroto.primestreet.model.opportunity.AgentInvitations

data class MyFunnelData(val invites: AgentInvitations, val funnelStatus: AgentFunnelStatus) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        invites.writeToParcel(out, flags)
        funnelStatus.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyFunnelData> = object : Parcelable.Creator<MyFunnelData> {
            override fun createFromParcel(source: Parcel): MyFunnelData = MyFunnelData(
                    AgentInvitations.CREATOR.createFromParcel(source),
                    AgentFunnelStatus.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int): Array<MyFunnelData?> = arrayOfNulls(size)
        }
    }
}
