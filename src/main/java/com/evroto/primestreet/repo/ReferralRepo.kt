/*
 * Creates, updates, reads, lists and searches referrals through AppApi on the IO dispatcher. Each
 * successful result is written to ReferralDb and posted to the caller's LiveData, and each failure
 * is posted to the error LiveData as an ErrorResponse. Every public method returns the launched
 * Job at once, so callers get results only by observing the LiveData they pass in. getReferral
 * picks between the cache and the network, and remote reads call daysOld with the current time
 * before caching. Both LiveData parameters are nullable: with null, the database write still
 * happens but nothing is posted.
 */
package com.evroto.primestreet.repo

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.AppApi
import com.evroto.primestreet.api.ReferralApi
import com.evroto.primestreet.api.payload.ReferralSearchParams
import com.evroto.primestreet.api.response.ErrorResponse
import com.evroto.primestreet.db.Book
import com.evroto.primestreet.db.ReferralDb
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralNote
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * The coroutine context is just Dispatchers.IO with no Job, so the coroutines launched here have
 * no common parent that could cancel them together.
 */
class ReferralRepo: CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    companion object {
        private const val TAG = "ReferralRepo"
    }

    /**
     * Built on first access and given the same IO context as the repo.
     */
    private val referralApi by lazy { ReferralApi(coroutineContext) }

    private val referralBook by lazy { Book<Referral>("agent-referrals", coroutineContext) }
    private val noteBook by lazy { Book<HashMap<String, ReferralNote>>("referral-notes", coroutineContext) }

    /**
     * Will attempt to create the Referral from the data passed in
     */
    fun createReferral(
        authToken: String,
        agentId: String,
        referralData: Referral,
        referral: MutableLiveData<Referral>?,
        error: MutableLiveData<ErrorResponse>?
    ) = launch {

        Log.i(TAG, "createReferral()")

        // await suspends only this coroutine until the call completes, and the when handles both
        // Result cases, Success and Failure.
        when (val result = AppApi.createReferral(authToken, agentId, referralData).await()) {
            is Result.Success -> {
                val data = result.get()
                // The server's entityId is stored into the caller's own referralData object before
                // the write, so the cache entry is keyed by the new id and the posted object
                // carries that id.
                referralData.id = data.entityId
                ReferralDb.write(referralData.id, referralData)
                // postValue is used because this runs on an IO thread. Observers receive the value
                // on the main thread, and several quick posts may reach them as only the latest
                // one.
                referral?.postValue(referralData)
            }

            is Result.Failure -> {
                error?.postValue(ErrorResponse.fromBytes(result.getException().errorData))
            }
        }
    }

    /**
     * Will attempt to update the Referral Document
     */
    fun updateReferral(
        authToken: String,
        agentId: String,
        referralData: Referral,
        referral: MutableLiveData<Referral>?,
        error: MutableLiveData<ErrorResponse>?
    ) = launch {

        Log.i(TAG, "updateReferral()")

        when (val result = AppApi.updateReferral(authToken, agentId, referralData.id, referralData).await()) {
            is Result.Success -> {
                ReferralDb.write(referralData.id, referralData)
                referral?.postValue(referralData)
            }

            is Result.Failure -> {

                // The bytes are decoded as UTF-8 only for the log. If decoding or
                // ErrorResponse.fromBytes throws, the catch still posts a generic ErrorResponse
                // with code 0, so the observer always gets some error.
                try {
                    val bytes = result.getException().errorData
                    val decodedJSON = String(bytes, Charsets.UTF_8)
                    Log.e(TAG, "Error On Update Referral $decodedJSON", result.getException())
                    error?.postValue(ErrorResponse.fromBytes(result.getException().errorData))
                } catch (e: Exception) {
                    Log.e(TAG, "Exception when parsing error data", e)
                    error?.postValue(ErrorResponse(0, null, emptyList(), "failed to get error"))
                }
            }
        }
    }

    fun getReferral(
        authToken: String,
        agentId: String,
        referralId: String,
        forceRemote: Boolean,
        referral: MutableLiveData<Referral>?,
        error: MutableLiveData<ErrorResponse>?
    ) = launch {

        Log.i(TAG, "getReferral()")

        // With forceRemote set, the cache is never consulted.
        if (forceRemote) {
            //remote operation
            getReferralRemote(authToken, agentId, referralId, referral, error)
            // getReferralRemote launches its own coroutine in the repo scope, so this coroutine
            // ends right away without waiting for the fetch.
            return@launch
        }

        // The age limit passed is 15 * 60 = 900 seconds, so whether the cache is used depends on a
        // 15-minute window.
        val cacheValid = ReferralDb.isCacheValidAsync(referralId, ageSeconds = 15 * 60).await()
        if (cacheValid) {
            //cache is still valid so reading from cache
            getReferralFromCache(referralId, referral)
        } else if (!cacheValid) {
            //cache isn't valid (has expired) so we remote operation
            getReferralRemote(authToken, agentId, referralId, referral, error)
        }
    }


    private fun getReferralRemote(
        authToken: String,
        agentId: String,
        referralId: String,
        referral: MutableLiveData<Referral>?,
        error: MutableLiveData<ErrorResponse>?
    ) = launch {

        Log.i(TAG, "getReferralRemote()")

        when (val result = AppApi.findReferralById(authToken, agentId, referralId).await()) {
            is Result.Success -> {
                val data = result.get()

                // make calculation now & cache to db
                val now = DateTime.now()
                // daysOld is called before ReferralDb.write, so whatever it derives from now is
                // part of the copy that gets stored and posted.
                data.daysOld(now)

                // save to DB
                ReferralDb.write(referralId, data)
                Log.d("REFERRAL DATA", "DATA: ${data.toJson()}")

                referral?.postValue(data)
            }

            is Result.Failure -> {
                error?.postValue(ErrorResponse.fromBytes(result.getException().errorData))
            }
        }
    }

    private fun getReferralFromCache(
        referralId: String,
        referral: MutableLiveData<Referral>?
    ) = launch {

        Log.i(TAG, "getReferralFromCache()")

        // Whatever readAsync returns is posted as is; nothing here checks the value first.
        val referralFromDb = ReferralDb.readAsync(referralId).await()
        referral?.postValue(referralFromDb)
    }

    /**
     * Will fetch all the remote Referrals for the Search Parameters
     */
    fun listRemote(
        authToken: String,
        agentId: String,
        searchParams: ReferralSearchParams,
        referrals: MutableLiveData<List<Referral>>?,
        error: MutableLiveData<ErrorResponse>?
    ) = launch {

        Log.i(TAG, "listRemote()")

        when (val result = AppApi.listAgentReferrals(authToken, agentId, searchParams).await()) {
            is Result.Success -> {

                val data = result.get()
                // A single timestamp is used for the whole page, so every referral's daysOld uses
                // the same reference time.
                val now = DateTime.now()
                for (referral in data.content) {
                    referral.daysOld(now)

                    // Each referral is cached under its own id, so a later getReferral for any of
                    // them can find it in ReferralDb.
                    ReferralDb.write(referral.id, referral)
                }

                // The whole list is posted in the order the server sent it; an empty content list
                // is posted as an empty list.
                referrals?.postValue(data.content)
            }

            is Result.Failure -> {
                error?.postValue(ErrorResponse.fromBytes(result.getException().errorData))
            }
        }
    }

    /**
     * Will fetch remote Referrals for the search text
     */
    fun searchByName(
        authToken: String,
        agentId: String,
        searchName: String,
        referrals: MutableLiveData<List<Referral>>?,
        error: MutableLiveData<ErrorResponse>?
    ) = launch {

        // The raw search text is written to the log.
        Log.i(TAG, "searchByName(searchName: $searchName)")

        when (val result = AppApi.searchReferrals(authToken, agentId, searchName).await()) {
            is Result.Success -> {

                val data = result.get()
                val now = DateTime.now()
                // Results get the same daysOld stamping and per-id caching as listRemote.
                for (referral in data.content) {
                    referral.daysOld(now)

                    ReferralDb.write(referral.id, referral)
                }

                referrals?.postValue(data.content)
            }

            is Result.Failure -> {
                error?.postValue(ErrorResponse.fromBytes(result.getException().errorData))
            }
        }
    }
}
