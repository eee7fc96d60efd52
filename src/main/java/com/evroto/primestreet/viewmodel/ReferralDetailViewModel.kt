/*
 * Serves the referral detail screens by forwarding each request to a ReferralDetailRepo, together
 * with the LiveEvent field that should carry its result. A single referral goes to referral,
 * compound opportunity data to data, lists to referrals and area searches to areas. Creation
 * reports through createSuccess, which pairs a flag with a string, while updates, notes and area
 * changes share success. The fresh flag on the two read calls is passed through unchanged.
 */
package com.evroto.primestreet.viewmodel

import android.util.Log

import androidx.lifecycle.ViewModel

import com.evroto.primestreet.model.area.GeographicArea
import com.evroto.primestreet.model.referral.CompoundReferral
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralComplete
import com.evroto.primestreet.model.referral.ReferralNote
import com.evroto.primestreet.repo.ReferralDetailRepo

import java.util.HashMap

/**
 * The repository defaults to a new ReferralDetailRepo, so the no-argument constructor works, while
 * another repository can be supplied.
 */
class ReferralDetailViewModel(private val repo: ReferralDetailRepo = ReferralDetailRepo()) :
    ViewModel() {

    /**
     * Shared by updateReferral, createNote, addArea and removeArea, so a value here does not
     * identify which of those calls it answers.
     */
    val success: LiveEvent<Boolean> by lazy { LiveEvent<Boolean>() }
    /**
     * Kept apart from success so a create result can carry a String next to the flag. What that
     * String holds is decided by the repository.
     */
    val createSuccess: LiveEvent<Pair<Boolean, String>> by lazy { LiveEvent<Pair<Boolean, String>>() }
    val data: LiveEvent<CompoundReferral> by lazy { LiveEvent<CompoundReferral>() }
    val areas: LiveEvent<HashMap<String, GeographicArea>> by lazy { LiveEvent<HashMap<String, GeographicArea>>() }
    val referral: LiveEvent<ReferralComplete> by lazy { LiveEvent<ReferralComplete>() }
    val referrals: LiveEvent<List<Referral>> by lazy { LiveEvent<List<Referral>>() }

    /**
     * get ONE referral, result is posted to [referral]
     * @param fresh passed through to the repository
     */
    fun getReferral(
        fresh: Boolean,
        token: String,
        agentId: String,
        referralId: String
    ) {
        Log.d(TAG, "getReferral()")
        repo.getReferral(fresh, token, agentId, referralId, referral)
    }

    /**
     * Unlike getReferral, this looks up by opportunityId and answers on data rather than on
     * referral.
     */
    fun getData(fresh: Boolean, token: String, agentId: String, opportunityId: String) {
        Log.d(TAG, "getData()")
        repo.getData(fresh, token, agentId, opportunityId, data)
    }

    fun createReferral(token: String, agentId: String, referral: Referral) {
        Log.d(TAG, "createReferral()")
        repo.createReferral(token, agentId, referral, createSuccess)
    }

    fun updateReferral(token: String, agentId: String, referral: Referral) {
        Log.d(TAG, "updateReferral")
        repo.updateReferral(token, agentId, referral, success)
    }

    fun createNote(token: String, agentId: String, referralId: String, note: ReferralNote) {
        Log.d(TAG, "createNote()")
        repo.createNote(token, agentId, referralId, note, success)
    }

    fun searchAreas(token: String, query: String) {
        Log.d(TAG, "searchAreas()")
        repo.searchCoverageAreas(token, query, areas)
    }

    /**
     * addArea and removeArea both answer on success, so if a screen fires both before either
     * result arrives, it cannot tell their outcomes apart from the field alone.
     */
    fun addArea(token: String, agentId: String, referralId: String, areaId: String) {
        Log.d(TAG, "addArea()")
        repo.addArea(token, agentId, referralId, areaId, success)
    }

    fun removeArea(token: String, agentId: String, referralId: String, areaId: String) {
        Log.d(TAG, "removeArea()")
        repo.removeArea(token, agentId, referralId, areaId, success)
    }

    fun getReferrals(token: String, agentId: String) {
        Log.d(TAG, "getReferrals()")
        // referrals is passed by name, so any listRemote parameters not given here take their
        // default values.
        repo.listRemote(token, agentId, referrals = referrals)
    }

    companion object {
        private const val TAG = "ReferralDetailViewModel"
    }

}
