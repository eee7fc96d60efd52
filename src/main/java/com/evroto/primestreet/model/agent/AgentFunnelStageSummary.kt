/*
 * Wraps a single funnel-stage count so that it can travel in a Parcel as one Int.
 */
package com.evroto.primestreet.model.agent

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

class AgentFunnelStageSummary(
	@field:Expose
	var count: Int = 0
) : Parcelable {

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AgentFunnelStageSummary> =
			object : Parcelable.Creator<AgentFunnelStageSummary> {
				override fun createFromParcel(parcel: Parcel): AgentFunnelStageSummary =
					AgentFunnelStageSummary(
						count = parcel.readInt()
					)

				override fun newArray(size: Int): Array<AgentFunnelStageSummary?> =
					arrayOfNulls(size)
			}
	}

	override fun describeContents() = 0

	/**
	 * This single writeInt must stay in step with the single readInt in createFromParcel, and the
	 * trailing Unit gives run the return type the override needs.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) = out.run {
		writeInt(count)
		Unit
	}
}
