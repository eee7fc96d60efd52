/*
 * Holds invitation counts for an agentId over a start and end date, and turns them into display
 * text and percentages of invitations sent. A list of these is read from a JSON response body by
 * the nested Fuel deserializer, which hands it to the shared gson instance.
 */
package com.evroto.primestreet.model.metrics

import android.util.Log
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.annotations.Expose
import com.evroto.primestreet.util.gson

class InvitationStats(@Expose var agentId: String,
                      @Expose var startDate: String,
                      @Expose var endDate: String,
                      @Expose var sentCount: Int = 0,
                      @Expose var acceptedAssignedCount: Int = 0,
                      @Expose var acceptedMissedCount: Int = 0,
                      @Expose var declinedCount: Int = 0,
                      @Expose var noResponseCount: Int = 0) {

    companion object {
        /**
         * Sample counts whose four outcomes add up to the 20 sent, giving 20, 50, 15 and 35
         * percent from the methods below.
         */
        fun testData() = InvitationStats("", "", "", 20, 4, 6, 3, 7)
    }

    //region Getters

    fun totalSentDisplay() = "$sentCount Total Invitations Sent"

    /**
     * Assigned acceptances as a percent of sentCount; a zero sentCount returns 0 instead of
     * dividing by zero.
     */
    fun referralsWonPercent(): Float {
        var result = 0f
        if (sentCount != 0 && acceptedAssignedCount != 0 ) {
            result = (acceptedAssignedCount.toFloat() / sentCount.toFloat() * 100)
        }
        return result
    }

    fun referralsAcceptedPercent(): Float {
        var result = 0f
        // Counts both assigned and missed acceptances, e.g. (4 + 6) / 20 * 100 = 50.
        if (sentCount != 0 && (acceptedAssignedCount + acceptedMissedCount) != 0 ) {
            result = ((acceptedAssignedCount + acceptedMissedCount).toFloat() / sentCount.toFloat() *
                    100)
        }
        return result
    }

    fun referralsDeclinedPercent(): Float {
        var result = 0f
        if (sentCount != 0 && declinedCount != 0 ) {
            result = (declinedCount.toFloat() / sentCount.toFloat() * 100)
        }
        return result
    }

    fun referralsNoResponsePercent(): Float {
        var result = 0f
        if (sentCount != 0 && noResponseCount != 0 ) {
            result = (noResponseCount.toFloat() / sentCount.toFloat() * 100)
        }
        return result
    }

    //endregion

    //REGION  Custom Deserializer

    object ListDeserializer : ResponseDeserializable<List<InvitationStats>> {
        /**
         * Kotson's reified fromJson builds the List type token so gson can fill each element.
         */
        override fun deserialize(content: String): List<InvitationStats> {
            Log.d("WTF", "Invite Stats: $content")
            return gson.fromJson<List<InvitationStats>>(content)
        }
    }

    //ENDREGION
}
