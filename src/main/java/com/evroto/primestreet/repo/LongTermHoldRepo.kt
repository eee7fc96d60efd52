/*
 * Moves a referral to long-term hold and records a stage-change note for it, both through AppApi
 * on the IO dispatcher. saveNoteAndReferral launches a coroutine that first updates the referral
 * and then creates the note. Each helper returns a pair of a fixed key and either the WriteSuccess
 * or null on failure. The two pairs are gathered into one map posted to the optional LiveData, so
 * observers check the value under each key to see which write succeeded.
 */
package com.evroto.primestreet.repo

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.AppApi
import com.evroto.primestreet.api.response.WriteSuccess
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralNote
import com.evroto.primestreet.model.referral.ReferralNoteType
import com.evroto.primestreet.model.referral.ReferralStage

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LongTermHoldRepo: CoroutineScope{

    companion object {
        private const val TAG = "LongTermRepo"

        /**
         * Map keys under which the referral update and note creation results are posted.
         */
        const val KEY_REFERRAL_UPDATE = "referral_update"
        const val KEY_NOTE_CREATE = "note_create"
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    fun saveNoteAndReferral(
        authToken: String,
        agentId: String,
        referral: Referral,
        note: ReferralNote,
        success: MutableLiveData<HashMap<String, WriteSuccess?>>? = null
    ) = launch {
        Log.d(TAG, "saveNoteAndReferral()")
        val resultsMap = HashMap<String, WriteSuccess?>()
        // Update Referral
        val referralUpdate = updateReferral(authToken, agentId, referral)
        resultsMap[referralUpdate.first] = referralUpdate.second

        // Create Note
        val noteCreate = createNote(authToken, agentId, referral.id, note)
        resultsMap[noteCreate.first] = noteCreate.second

        // Post Results
        success?.postValue(resultsMap)
    }

    private suspend fun updateReferral(
        authToken: String,
        agentId: String,
        referral: Referral
    ): Pair<String, WriteSuccess?> {
        Log.d(TAG, "updateReferral")
        // Sets the stage on the caller's own Referral object before sending it, so the caller's
        // object keeps the new stage whether or not the request succeeds.
        referral.stage = ReferralStage.LONG_TERM_HOLD
        val request = AppApi.updateReferral(
            authToken,
            agentId,
            referral.id,
            referral
        ).await()

        return when (request) {
            is Result.Success -> {
                val response = request.get()
                Pair(KEY_REFERRAL_UPDATE, response)
            }
            is Result.Failure -> {
                // Catches any exception thrown while building the log message, so the pair with a
                // null value is still returned.
                try {
                    Log.e(
                        TAG,
                        "Failed to update referral:\n" + String(request.getException().errorData)
                    )
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to log failed referral update", e)
                }
                Pair(KEY_REFERRAL_UPDATE, null)
            }
        }
    }

    private suspend fun createNote(
        authToken: String,
        agentId: String,
        referralId: String,
        referralNote: ReferralNote
    ): Pair<String, WriteSuccess?> {
        Log.d(TAG, "createNote")
        // Overwrites whatever type the caller set on the note, so every note created here is a
        // stage-change note.
        referralNote.type = ReferralNoteType.STAGE_CHANGE
        val request = AppApi.createReferralNote(
            authToken,
            agentId,
            referralId,
            referralNote
        ).await()

        return when (request) {
            is Result.Success -> {
                val response = request.get()
                Pair(KEY_NOTE_CREATE, response)
            }
            is Result.Failure -> {
                try {
                    Log.e(
                        TAG,
                        "Failed to create referral note:\n" + String(request.getException().errorData)
                    )
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to log failed create referral", e)
                }
                Pair(KEY_NOTE_CREATE, null)
            }
        }
    }
}
