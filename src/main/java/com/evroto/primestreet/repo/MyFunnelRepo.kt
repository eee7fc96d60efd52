/*
 * Loads an agent's opportunity invitations, agent record and referrals of one type, and turns the
 * referrals into per-stage funnel counts. Each kind of data comes from its own Page cache while
 * that cache is still within its TTL, or from the network when the cache is stale or the caller
 * forces a remote load. A remote load clears the matching page first and writes the fresh result
 * back on success. On failure it logs the error body and returns an empty default instead of
 * failing. fetchData gathers invitations and the computed AgentFunnelStatus concurrently and posts
 * both together to the caller's LiveData.
 */
package com.evroto.primestreet.repo

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.AgentApi
import com.evroto.primestreet.api.ReferralApi
import com.evroto.primestreet.api.payload.ReferralSearchParams
import com.evroto.primestreet.db.Page
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.agent.AgentFunnelStatus
import com.evroto.primestreet.model.nav.MyFunnelData
import com.evroto.primestreet.model.opportunity.AgentInvitations
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.ReferralType
import com.evroto.primestreet.model.referral.isActive
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * coroutineContext is bare Dispatchers.IO with no Job, so each fetchData launch is a root
 * coroutine; the returned Job is the only handle for cancelling it.
 */
class MyFunnelRepo : CoroutineScope {

    companion object {
        private const val TAG = "MyFunnelRepo"
        /**
         * TTLs are handed to Page.isCacheValidAsync, which decides their unit; the agent record
         * may stay cached twice as long as invitations or referrals.
         */
        private const val TTL_CACHED_INVITATIONS = 30
        private const val TTL_CACHED_AGENT = 60
        private const val TTL_CACHED_REFERRALS = 30
        /**
         * Subtracted from the oldest active referral's age to get maxDaysOverdue.
         */
        private const val FOLLOW_UP_TIME = 7 // days
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    private val agentApi: AgentApi by lazy { AgentApi(coroutineContext) }

    private val referralApi: ReferralApi by lazy { ReferralApi(coroutineContext) }

    /**
     * Every page has a distinct key, and referrals get one page per ReferralType, so loading one
     * type never overwrites or clears another type's cache.
     */
    private val invitesPage: Page<AgentInvitations> by lazy {
        Page<AgentInvitations>("agent-invitations", coroutineContext)
    }

    private val agentPage: Page<Agent> by lazy {
        Page<Agent>("agent", coroutineContext)
    }

    private val buyerReferralsPage: Page<List<Referral>> by lazy {
        Page<List<Referral>>("buyer-referrals", coroutineContext)
    }

    private val sellerReferralsPage: Page<List<Referral>> by lazy {
        Page<List<Referral>>("seller-referrals", coroutineContext)
    }

    private val rentalReferralsPage: Page<List<Referral>> by lazy {
        Page<List<Referral>>("renter-referrals", coroutineContext)
    }

    fun fetchData(
            token: String,
            agentId: String,
            type: ReferralType,
            remote: Boolean,
            data: MutableLiveData<MyFunnelData>
    ): Job = launch {
        Log.d(TAG, "fetchData(token:***, agentId:$agentId, type:$type, remote:$remote)")

        // Invitations load in parallel with the agent and referral work below; neither waits on
        // the other until the final post.
        val invitesTask = async { getInvitations(token = token, agentId = agentId, remote = remote) }

        val funnelStatusTask = async {
            // Agent and referrals are children of funnelStatusTask and run concurrently; under
            // structured concurrency a failure in one cancels the other and the enclosing launch.
            val agentTask = async { getAgent(token = token, remote = remote) }

            val referralsTask = async {
                getReferrals(token = token, agentId = agentId, type = type, remote = remote)
            }

            val agent = agentTask.await()
            val referrals = referralsTask.await()

            // Sales revenue is the only value carried over from the agent's existing funnel
            // status; every stage count is rebuilt from the referrals.
            val currentSalesRevenue = agent.funnelStatus?.totalSalesRevenue
            val funnelStatus = funnelStatusFromReferralsAsync(referrals, currentSalesRevenue).await()
            // Replaces the agent's funnel status in memory with the freshly computed one.
            agent.funnelStatus = funnelStatus

            agent.funnelStatus ?: AgentFunnelStatus()
        }

        // Runs on an IO thread, so postValue is used rather than setValue; the UI gets one update
        // only after both tasks finish.
        data.postValue(MyFunnelData(invites = invitesTask.await(), funnelStatus = funnelStatusTask.await()))
    }

    //invitations to opportunities

    internal suspend fun getInvitations(
            token: String,
            agentId: String,
            remote: Boolean
    ): AgentInvitations {

        Log.d(TAG, "getInvitations(token:***, agent:$agentId, remote:$remote")

        // remote=true skips the TTL check entirely and always hits the network.
        if (remote) return getInvitationsRemote(token = token, agentId = agentId)

        val isCacheValid = invitesPage.isCacheValidAsync(TTL_CACHED_INVITATIONS).await()

        // Only an explicit true uses the cache; any other result falls through to a network load.
        return when (isCacheValid) {
            true -> getInvitationsCached()
            else -> getInvitationsRemote(token = token, agentId = agentId)
        }
    }

    private suspend fun getInvitationsRemote(token: String, agentId: String): AgentInvitations {

        val trace = "getInvitationsRemote(token:***, agentId:$agentId)"

        Log.d(TAG, trace)

        // Cleared before the request, so after a failed request the page no longer holds the
        // earlier copy.
        invitesPage.clearAsync().await()

        return when (val response = agentApi.fetchOpportunitiesAsync(token, agentId).await()) {

            is Result.Success -> {
                val invitations = response.get()
                invitesPage.write(invitations)
                invitations
            }

            is Result.Failure -> {
                // An empty AgentInvitations is returned on failure, which callers cannot tell
                // apart from an agent with no invitations.
                val invitations = AgentInvitations()
                try {
                    // errorData bytes are decoded with the platform default charset; the try keeps
                    // a failure while reading or logging the error from escaping, so the empty
                    // fallback is still returned.
                    val error = String(response.getException().errorData)
                    Log.e(TAG, "$trace failed:\n $error")
                } catch (ex: Exception) {
                    Log.e(TAG, "Logging $trace error failed", ex)
                }
                invitations
            }
        }
    }

    private suspend fun getInvitationsCached(): AgentInvitations {
        Log.d(TAG, "getInvitationsCached()")
        // A missing cached value becomes an empty AgentInvitations rather than null.
        return invitesPage.readAsync().await() ?: AgentInvitations()
    }


    //AGENT

    internal suspend fun getAgent(
            token: String,
            remote: Boolean
    ): Agent {

        Log.d(TAG, "getAgent(token:***, remote:$remote)")

        // Same rule as invitations: forced remote loads bypass the 60-unit cache check.
        if (remote) return getAgentRemote(token = token)

        val isCacheValid = agentPage.isCacheValidAsync(TTL_CACHED_AGENT).await()

        return when (isCacheValid) {
            true -> getAgentCached()
            else -> getAgentRemote(token = token)
        }
    }

    private suspend fun getAgentRemote(token: String): Agent {

        val trace = "getAgentRemote(token: ***)"

        Log.d(TAG, trace)

        // Unlike the invitations and referrals paths, the agent page is not cleared first, so a
        // failed request leaves the previously cached agent in place.
        return when (val response = agentApi.getAsync(token).await()) {

            is Result.Success -> {
                val agent = response.get()
                agentPage.write(agent)
                agent
            }

            is Result.Failure -> {
                // A default Agent is returned on failure; fetchData then reads its funnelStatus,
                // so the revenue it carries over is whatever a default Agent holds.
                val agent = Agent()
                try {
                    val error = String(response.getException().errorData)
                    Log.e(TAG, "$trace failed:\n$error")
                } catch (ex: Exception) {
                    Log.e(TAG, "Logging $trace error failed", ex)
                }
                agent
            }
        }
    }

    private suspend fun getAgentCached(): Agent {
        Log.d(TAG, "getAgentCached()")
        return agentPage.readAsync().await() ?: Agent()
    }

    //REFERRALS

    internal suspend fun getReferrals(
            token: String,
            agentId: String,
            type: ReferralType,
            remote: Boolean
    ): List<Referral> {

        Log.d(TAG, "getReferrals(token: ***, agentId: $agentId, type: $type, remote: $remote")

        if (remote) return getReferralsRemote(token, agentId, type)

        // Each when over ReferralType is exhaustive; adding a type needs a new page and a branch
        // in every one of these selections.
        val isCacheValid = when (type) {
            ReferralType.BUYER -> buyerReferralsPage.isCacheValidAsync(TTL_CACHED_REFERRALS).await()
            ReferralType.SELLER -> sellerReferralsPage.isCacheValidAsync(TTL_CACHED_REFERRALS).await()
            ReferralType.RENTAL -> rentalReferralsPage.isCacheValidAsync(TTL_CACHED_REFERRALS).await()
        }

        return when (isCacheValid) {
            true -> getReferralsCached(type)
            else -> getReferralsRemote(token, agentId, type)
        }
    }

    private suspend fun getReferralsRemote(
            token: String,
            agentId: String,
            type: ReferralType
    ): List<Referral> {

        val trace = "getReferralsRemote(token: ***, agentId: $agentId, type: $type)"

        Log.d(TAG, trace)

        // The clear result is only logged; a failed clear does not stop the network request.
        val clearCache = when (type) {
            ReferralType.BUYER -> buyerReferralsPage.clearAsync().await()
            ReferralType.SELLER -> sellerReferralsPage.clearAsync().await()
            ReferralType.RENTAL -> rentalReferralsPage.clearAsync().await()
        }

        Log.d(TAG, "$trace clearing $type cache result: $clearCache")

        // The search is filtered by the requested type, and only the content of the paged response
        // is cached and returned.
        return when (val response = referralApi.listAsync(token, agentId, ReferralSearchParams(referralType = type)).await()) {

            is Result.Success -> {
                val referrals = response.get().content

                Log.d(TAG, "$trace fetch success ${referrals.size} referrals")

                when (type) {
                    ReferralType.BUYER -> buyerReferralsPage.write(referrals)
                    ReferralType.SELLER -> sellerReferralsPage.write(referrals)
                    ReferralType.RENTAL -> rentalReferralsPage.write(referrals)
                }
                referrals
            }

            is Result.Failure -> {
                // Failure yields an empty list, so the funnel computed from it shows zero counts
                // for every stage.
                val referrals = emptyList<Referral>()
                try {
                    val error = String(response.getException().errorData)
                    Log.e(TAG, "$trace failed:\n $error")
                } catch (ex: Exception) {
                    Log.e(TAG, "Logging $trace error failed", ex)
                }
                referrals
            }
        }
    }

    private suspend fun getReferralsCached(type: ReferralType): List<Referral> {
        Log.d(TAG, "getReferralsCached(type: $type)")
        val referrals = when (type) {
            ReferralType.BUYER -> buyerReferralsPage.readAsync().await()
            ReferralType.SELLER -> sellerReferralsPage.readAsync().await()
            ReferralType.RENTAL -> rentalReferralsPage.readAsync().await()
        }
        // An empty or unreadable cache reads as null and is turned into an empty list.
        return referrals ?: emptyList()
    }

    /**
     * Pure computation, so it runs on Dispatchers.Default instead of the IO dispatcher.
     */
    internal fun funnelStatusFromReferralsAsync(referrals: List<Referral>, salesRevenue: Int?): Deferred<AgentFunnelStatus> = async(Dispatchers.Default) {

        Log.d(TAG, "funnelStatusFromReferralsAsync()")

        val funnelStatus = AgentFunnelStatus()

        //store the sales revenue that was already calculated
        funnelStatus.totalSalesRevenue = salesRevenue

        // Tracks the largest age among active referrals; it stays 0 when there are none.
        var daysLate = 0
        val currentTime = DateTime.now()

        for (referral in referrals) {

            // The return value is discarded; the later checks read the daysOld property, and every
            // referral is measured against the same currentTime.
            referral.daysOld(currentTime)

            if (referral.stage.isActive()) {
                // Active referrals are counted across all types, before any per-stage grouping.
                funnelStatus.activeReferrals++
            }

            // The type is taken from each referral, not from the type fetchData was asked for.
            val type = referral.type()

            //categorize the referral stages
            when (type) {

                ReferralType.BUYER -> {
                    when (referral.stage) {
                        // Each type counts only the stages listed for it; for example a buyer
                        // referral in LEASED or REMOVED reaches the empty else and is counted in
                        // no stage bucket.
                        ReferralStage.AWAITING_FOLLOWUP -> funnelStatus.stages.buyerAwaitingFollowUpCount.count++
                        ReferralStage.SPOKEN_WITH -> funnelStatus.stages.buyerSpokenWithCount.count++
                        ReferralStage.SHOWN_HOMES -> funnelStatus.stages.buyerShownHomesCount.count++
                        ReferralStage.OFFER_MADE -> funnelStatus.stages.buyerOfferMadeCount.count++
                        ReferralStage.UNDER_CONTRACT -> funnelStatus.stages.buyerUnderContractCount.count++
                        ReferralStage.CLOSED -> funnelStatus.stages.buyerClosedCount.count++
                        ReferralStage.LONG_TERM_HOLD -> funnelStatus.stages.buyerLongTermHoldCount.count++
                        else -> { } //ignore
                    }
                }

                ReferralType.SELLER -> {
                    when (referral.stage) {
                        ReferralStage.AWAITING_FOLLOWUP -> funnelStatus.stages.sellerAwaitingFollowupCount.count++
                        ReferralStage.LISTED_HOME -> funnelStatus.stages.sellerListedHomeCount.count++
                        ReferralStage.MET_WITH_SELLER -> funnelStatus.stages.sellerMetWithSellerCount.count++
                        ReferralStage.LONG_TERM_HOLD -> funnelStatus.stages.sellerLongTermHoldCount.count++
                        ReferralStage.CLOSED -> funnelStatus.stages.sellerClosedCount.count++
                        ReferralStage.UNDER_CONTRACT -> funnelStatus.stages.sellerUnderContractCount.count++
                        ReferralStage.SPOKEN_WITH -> funnelStatus.stages.sellerSpokenWithCount.count++
                        else -> { } //ignore
                    }
                }

                ReferralType.RENTAL -> {
                    when (referral.stage) {
                        ReferralStage.AWAITING_FOLLOWUP -> funnelStatus.stages.rentalAwaitingFollowupCount.count++
                        ReferralStage.SPOKEN_WITH -> funnelStatus.stages.rentalSpokenWithCount.count++
                        ReferralStage.SHOWN_HOMES -> funnelStatus.stages.rentalShownHomesCount.count++
                        ReferralStage.LONG_TERM_HOLD -> funnelStatus.stages.rentalLongTermHoldCount.count++
                        ReferralStage.LEASED -> funnelStatus.stages.rentalLeasedCount.count++
                        ReferralStage.REMOVED -> funnelStatus.stages.rentalRemovedCount.count++
                        else -> { } //ignore
                    }
                }
            }

            // Strictly greater than 7: an active referral 8 days old counts as overdue, one 7 days
            // old does not.
            if (referral.daysOld > 7 && referral.stage.isActive()) {
                funnelStatus.stages.overdueForFollowup.count++
            }

            if (referral.daysOld > daysLate && referral.stage.isActive()) {
                daysLate = referral.daysOld
            }
        }

        // Example: oldest active referral 12 days old gives 12 - 7 = 5 days overdue; one 4 days
        // old gives -3.
        daysLate -= FOLLOW_UP_TIME

        // Negative results, including the no-active-referrals case of 0 - 7, are clamped to 0.
        funnelStatus.stages.maxDaysOverdue.count = if (daysLate >= 0) daysLate else 0

        funnelStatus
    }
}
