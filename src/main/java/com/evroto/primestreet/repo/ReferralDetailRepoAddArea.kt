/*
 * Adds an area to a referral through the remote API and reports the outcome as a LiveEvent flag.
 * The call suspends until the request finishes, then branches on the Result: a success logs the
 * returned entity id and posts true, and a failure logs the error and its body and posts false.
 */
package com.evroto.primestreet.repo

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.result.Result
import com.evroto.primestreet.viewmodel.LiveEvent
import kotlin.text.Charsets

suspend fun ReferralDetailRepo.addArea(
    referralId: String,
    areaId: String,
    token: String,
    agentId: String,
    success: LiveEvent<Boolean>
) {
    Log.d("ReferralDetailRepo", "addArea referral:$referralId area:$areaId")

    val written = api.addAreaAsync(token, agentId, referralId, areaId).await()
    val opName = "addArea"
    when (written) {
        is Result.Success -> {
            val id = written.get().entityId
            Log.d("ReferralDetailRepo", "$opName success $id")

            success.postValue(true)
        }
        is Result.Failure -> {
            Log.e("ReferralDetailRepo", "$opName failed")
            // Reading the error body is wrapped so that an exception while logging cannot skip
            // posting false below.
            try {
                val exception: FuelError = written.getException()
                Log.e("ReferralDetailRepo", "$opName Error", exception)
                Log.e("ReferralDetailRepo", "$opName Error Data " + String(exception.errorData, Charsets.UTF_8))
            } catch (e: Exception) {
                Log.e("ReferralDetailRepo", "Failed to log $opName Error Data", e)
            }
            success.postValue(false)
        }

    }
}
