/*
 * Fetches, caches and changes referral data through ReferralApi, running each public call as a
 * coroutine on Dispatchers.IO and returning its Job while results go into a LiveEvent the caller
 * supplies. getReferral always takes the referral from the network, but its notes may come from
 * notesBook when that entry is under 30 minutes old. referralsRemote sorts an opportunity's
 * referrals into buyer, seller and renter slots and writes them and a lookup set to referralBook
 * and opportunityBook. The write calls post only a success flag, or a flag plus the new id.
 * Network failures are logged and become empty or default values rather than exceptions.
 */
package com.evroto.primestreet.repo

import android.util.Log

import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.AgentApi
import com.evroto.primestreet.api.ReferralApi
import com.evroto.primestreet.api.payload.ReferralSearchParams
import com.evroto.primestreet.db.Book
import com.evroto.primestreet.model.area.GeographicArea
import com.evroto.primestreet.model.referral.CompoundReferral
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralComplete
import com.evroto.primestreet.model.referral.ReferralNote
import com.evroto.primestreet.model.referral.ReferralType
import com.evroto.primestreet.viewmodel.LiveEvent

import java.util.HashMap
import java.util.HashSet

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ReferralDetailRepo : CoroutineScope {

    /**
     * The context holds only a dispatcher and no Job, so each launch starts an unparented
     * coroutine that can be cancelled only through the Job it returns.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.IO

    internal val api: ReferralApi by lazy { ReferralApi(coroutineContext) }
    internal val agentsApi: AgentApi by lazy { AgentApi(coroutineContext) }

    /**
     * Keyed by referral id; referralsRemote writes here, one entry per filled buyer, seller or
     * renter slot.
     */
    internal val referralBook: Book<Referral> by lazy { Book<Referral>("referral-detail", coroutineContext) }
    /**
     * Keyed by opportunity id; holds the set that referralsRemote builds with toLookUpSet().
     */
    internal val opportunityBook: Book<HashSet<String>> by lazy {
        Book<HashSet<String>>("opportunity-referral-ids",
                              coroutineContext)
    }
    /**
     * Keyed by referral id; notesRemote writes each fetched page's content here, and notes reads
     * it back when the entry is still valid.
     */
    internal val notesBook: Book<List<ReferralNote>> by lazy {
        Book<List<ReferralNote>>("ref-notes", coroutineContext)
    }

    /**
     *  ---------------------------------------------------------------------------------------------------------------
     *  Function -> getReferral
     *  ---------------------------------------------------------------------------------------------------------------
     */
    fun getReferral(fresh: Boolean,
                    token: String,
                    agentId: String,
                    referralId: String,
                    data: LiveEvent<ReferralComplete>
    ): Job = launch {
        Log.d(TAG, "getReferral() fresh:$fresh, agentId:$agentId, referralId:$referralId")
        // The `fresh` flag is not used for the referral itself: it is fetched over the network on
        // every call and only affects how notes are obtained.
        val complete = referralRemote(token, agentId, referralId)
        complete.notes = notes(fresh, token, agentId, referralId)
        // The value is posted even if the fetch failed, so observers then receive a
        // ReferralComplete holding only the bare Referral(referralId).
        data.postValue(complete)
    }

    internal suspend fun referralRemote(token: String,
                                       agentId: String,
                                       referralId: String
    ): ReferralComplete {
        Log.d(TAG, "referralRemote() agentId:$agentId, referralId:$referralId")

        // This default is what the caller gets back on failure, so the result is never null and
        // always carries the requested id.
        val complete = ReferralComplete(referral = Referral(referralId))

        val deferred = api.fetchAsync(token, agentId, referralId)
        val funcTag = "referralRemote()"

        when (val result = deferred.await()) {
            is Result.Success -> {
                Log.d(TAG, "$funcTag success")
                complete.referral = result.get()
            }
            is Result.Failure -> {
                Log.e(TAG, "$funcTag failed")
                // just for logging
                try {
                    // The catch below stops a logging failure from escaping, so logging can never
                    // turn a failed fetch into a crash.
                    val error = result.getException()
                    Log.e(TAG, "$funcTag Error", error)
                    // errorData is a byte array turned into text with the platform default
                    // charset.
                    Log.e(TAG, "$funcTag Error Data ${String(error.errorData)}")
                } catch (ex: Exception) {
                    Log.e(TAG, "Failed to log $funcTag Error Data", ex)
                }
            }
        }
        return complete
    }

    internal suspend fun referralsRemote(token: String,
                                        agentId: String,
                                        opportunityId: String
    ): CompoundReferral {
        Log.d(TAG, "referralsRemote() agentId:$agentId, opportunityId:$opportunityId")
        val referrals = CompoundReferral(opportunityId)
        // pageSize = 3 fits the three typed slots; if a page holds two referrals of one type, the
        // later one overwrites the earlier, e.g. BUYER, SELLER, BUYER leaves the third in the
        // buyer slot.
        val searchParams = ReferralSearchParams(opportunityId = opportunityId,
                                                pageSize = 3)

        val deferred = api.listAsync(token, agentId, searchParams)
        val funcTag = "referralsRemote()"

        when (val result = deferred.await()) {
            is Result.Success -> {
                val res = result.get()
                Log.d(TAG, "$funcTag success")
                if (res.content.isNotEmpty()) {
                    res.content.forEach {
                        // Each referral goes into a slot by type; any other type is logged and
                        // dropped, so it reaches neither the result nor the cache.
                        when (it.type) {
                            ReferralType.BUYER -> {
                                Log.d(TAG, "$funcTag found buyer referral: ${it.id}")
                                referrals.buyer = ReferralComplete(it)
                            }
                            ReferralType.SELLER -> {
                                Log.d(TAG, "$funcTag found seller referral: ${it.id}")
                                referrals.seller = ReferralComplete(it)
                            }
                            ReferralType.RENTAL -> {
                                Log.d(TAG, "$funcTag found renter referral: ${it.id}")
                                referrals.renter = ReferralComplete(it)
                            }
                            else -> {
                                Log.d(TAG, "$funcTag referral type undefined")
                            }
                        }
                    } // forEach end

                } else {
                    Log.d(TAG, "$funcTag no referrals for opportunity id")
                }
            }
            is Result.Failure -> {
                Log.e(TAG, "$funcTag failed")
                // just for logging
                try {
                    val error = result.getException()
                    Log.e(TAG, "$funcTag Error", error)
                    Log.e(TAG, "$funcTag Error Data ${String(error.errorData)}")
                } catch (ex: Exception) {
                    Log.e(TAG, "Failed to log $funcTag Error Data", ex)
                }
            }
        }
        // write the look up set for this opportunity
        val lookUpSet = referrals.toLookUpSet()
        // On a failed or empty fetch nothing is written, so an earlier set stored under this
        // opportunityId is left as it was.
        if (lookUpSet.isNotEmpty()) {
            Log.d(TAG, "$funcTag  Writing lookup set for opportunity: $opportunityId")
            Log.d(TAG, "${lookUpSet.size} referral(s)")
            opportunityBook.write(opportunityId, lookUpSet)
        }

        // write each referral to cache
        referrals.buyer?.let {
            Log.d(TAG, "$funcTag Writing Buyer ${it.referral.id} opportunity: $opportunityId")
            referralBook.write(it.referral.id, it.referral)
        }
        referrals.seller?.let {
            Log.d(TAG, "$funcTag Writing Seller ${it.referral.id} opportunity: $opportunityId")
            referralBook.write(it.referral.id, it.referral)
        }
        referrals.renter?.let {
            Log.d(TAG, "$funcTag Writing Renter ${it.referral.id} opportunity: $opportunityId")
            referralBook.write(it.referral.id, it.referral)
        }

        // On failure the caller gets a CompoundReferral with only the opportunityId set and every
        // slot still empty.
        return referrals
    }

    internal suspend fun notes(fresh: Boolean,
                              token: String,
                              agentId: String,
                              referralId: String
    ): List<ReferralNote> {
        Log.d(TAG, "notes() fresh:$fresh, referralId: $referralId")
        // A fresh request skips the cache check and refetches, which also rewrites the cache if
        // that fetch succeeds.
        return if (fresh) {
            notesRemote(token, agentId, referralId)
        } else {
            val funcTag = "notes()"
            // check notes are still valid
            val validAsync = notesBook.isCacheValidAsync(referralId, ageSeconds = 30 * 60)
            val cacheIsValid = validAsync.await()
            if (!cacheIsValid) {
                notesRemote(token, agentId, referralId)
            } else {
                Log.d(TAG, "$funcTag cache is valid")
                val cachedNotes = notesBook.readAsync(referralId)
                // If the cache reports valid but the read yields null, the caller gets an empty
                // list rather than a refetch.
                cachedNotes.await() ?: emptyList()
            }

        }
    }

    internal suspend fun notesRemote(token: String,
                                    agentId: String,
                                    referralId: String
    ): List<ReferralNote> {
        val deferred = api.listNotesAsync(token, agentId, referralId)
        val funcTag = "notesRemote()"

        when (val result = deferred.await()) {
            is Result.Success -> {
                val notePage = result.get()
                Log.d(TAG, "$funcTag success ${notePage.content.size} notes fetched for ref id: $referralId")
                // The cache is written only on success, so a failed fetch does not replace older
                // cached notes with an empty list.
                notesBook.write(referralId, notePage.content)
                return notePage.content
            }
            is Result.Failure -> {
                Log.e(TAG, "$funcTag failed")
                // just for logging
                try {
                    val error = result.getException()
                    Log.e(TAG, "$funcTag Error", error)
                    Log.e(TAG, "$funcTag Error Data ${String(error.errorData)}")
                } catch (ex: Exception) {
                    Log.e(TAG, "Failed to log $funcTag Error Data", ex)
                }
            }
        }
        // Reached only after a failure; callers cannot tell this empty list apart from a referral
        // that truly has no notes.
        return emptyList()
    }

    /**
     * Get Referral data *
     */
    fun getData(fresh: Boolean,
                token: String,
                agentId: String,
                opportunityId: String,
                data: LiveEvent<CompoundReferral>
    ): Job {
        return launch {
            Log.d(TAG, "getData() fresh:$fresh, opportunityId:$opportunityId")
            // Argument order differs from getData's own parameters: opportunityId comes before
            // token and agentId here.
            loadData(fresh, opportunityId, token, agentId, data)
        }
    }

    /**
     * Create Referral *
     */
    fun createReferral(token: String,
                       agentId: String,
                       referral: Referral,
                       success: LiveEvent<Pair<Boolean, String>>
    ): Job {
        return launch {
            // On success the new entity's id is posted with true; on failure an empty id is posted
            // with false and the error itself is dropped.
            when (val result = api.createAsync(token, agentId, referral).await()) {
                is Result.Success -> success.postValue(Pair(true, result.get().entityId))
                is Result.Failure -> success.postValue(Pair(false, ""))
            }
        }
    }

    /**
     * Save Referral *
     */
    fun updateReferral(token: String,
                       agentId: String,
                       referral: Referral,
                       success: LiveEvent<Boolean>
    ): Job {
        return launch {
            // Only whether the call succeeded is posted; the response body and any error details
            // are discarded.
            success.postValue(api.updateAsync(token, agentId, referral).await() is Result.Success)
        }
    }

    /**
     * Save Note *
     */
    fun createNote(token: String,
                   agentId: String,
                   referralId: String,
                   note: ReferralNote,
                   success: LiveEvent<Boolean>
    ): Job {
        return launch {
            // Like updateReferral, this posts true only for Result.Success and false for every
            // failure.
            success.postValue(api.createNoteAsync(token, agentId, referralId, note).await() is Result.Success)
        }
    }

    /**
     * Search Coverage Areas *
     */
    fun searchCoverageAreas(token: String,
                            query: String,
                            areas: LiveEvent<HashMap<String, GeographicArea>>
    ): Job {
        return launch {
            // this@ReferralDetailRepo hands the repo itself in as the CoroutineScope argument.
            searchCoverageAreas(query, this@ReferralDetailRepo, token, areas)
        }
    }

    /**
     * Add Coverage Area *
     */
    fun addArea(token: String,
                agentId: String,
                referralId: String,
                areaId: String,
                success: LiveEvent<Boolean>
    ): Job {
        return launch {
            // Adding and removing an area both report only a Boolean, so observers learn whether
            // the call succeeded, not the new area list.
            success.postValue(api.addAreaAsync(token, agentId, referralId, areaId).await() is Result.Success)
        }
    }

    /**
     * Remove Coverage Area *
     */
    fun removeArea(token: String,
                   agentId: String,
                   referralId: String,
                   areaId: String,
                   success: LiveEvent<Boolean>
    ): Job {
        return launch {
            success.postValue(api.removeAreaAsync(token, agentId, referralId, areaId).await() is Result.Success)
        }
    }

    /**
     * List Referrals *
     */
    fun listRemote(authToken: String,
                   agentId: String,
                   searchParams: ReferralSearchParams = ReferralSearchParams(),
                   referrals: LiveEvent<List<Referral>>
    ): Job {
        return launch {
            // uses the launched coroutine's own context, not the repo's api instance
            val result = ReferralApi(coroutineContext).listAsync(authToken, agentId, searchParams).await()
            // A failure posts an empty list, the same value a search with no matches produces.
            referrals.postValue(if (result is Result.Success) result.get().content else emptyList())
        }
    }

    companion object {
        /**
         * Every log line in the class uses this one tag, so a single logcat filter shows all of
         * them.
         */
        internal const val TAG = "ReferralDetailRepo"
    }

}
