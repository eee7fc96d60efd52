/*
 * Posts a ReferralNote to a referral through the remote API and reports the outcome as a LiveEvent
 * flag. Once the suspended request returns, a Success logs the new entity id and posts true, while
 * a Failure logs the FuelError with its body decoded as UTF-8 and posts false.
 */
package com.evroto.primestreet.repo

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.result.Result
import com.evroto.primestreet.model.referral.ReferralNote
import com.evroto.primestreet.viewmodel.LiveEvent
import kotlin.text.Charsets

suspend fun ReferralDetailRepo.createNote(
    referralId: String,
    token: String,
    agentId: String,
    note: ReferralNote,
    success: LiveEvent<Boolean>
) {
    Log.d("ReferralDetailRepo", "createNote referral:$referralId")

    val written = api.createNoteAsync(token, agentId, referralId, note).await()
    val opName = "createNote"
    when (written) {
        is Result.Success -> {
            val id = written.get().entityId
            Log.d("ReferralDetailRepo", "$opName success $id")

            success.postValue(true)
        }
        is Result.Failure -> {
            Log.e("ReferralDetailRepo", "$opName failed")
            // This is guarded so that an exception while decoding or logging the error still lets
            // the caller receive false.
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
