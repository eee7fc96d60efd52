/*
 * Exposes referral state to the UI as LiveData and forwards each request to one of two
 * repositories, handing over the targets they publish into. Create, update and fetch share the
 * single-referral target. Agent listing and name search share the list target. All of these share
 * one error target, while detail loads go to a separate event target. The nullable targets exist
 * only after their accessor runs, so observers should call referral(), referralList() and error()
 * before starting requests.
 */
package com.evroto.primestreet.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evroto.primestreet.api.payload.ReferralSearchParams
import com.evroto.primestreet.api.response.ErrorResponse
import com.evroto.primestreet.model.referral.CompoundReferral
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.repo.ReferralDetailRepo
import com.evroto.primestreet.repo.ReferralRepo

class ReferralViewModel(
    private val referralRepo: ReferralRepo = ReferralRepo(),
    private val detailRepo: ReferralDetailRepo =  ReferralDetailRepo()
) :
    ViewModel() {

    /**
     * Null until the matching accessor creates it. The accessors never replace an existing
     * instance, so every observer receives the same object.
     */
    private var referral: MutableLiveData<Referral>? = null
    private var referrals: MutableLiveData<List<Referral>>? = null
    private var error: MutableLiveData<ErrorResponse>? = null


    companion object {
        private const val TAG = "RefViewModel"
    }

    /**
     * Created on first access, which getData also triggers, so a detail load started before any
     * observer attaches still has a target.
     */
    val data: LiveEvent<CompoundReferral> by lazy {
        LiveEvent<CompoundReferral>()
    }

    fun getData(fresh: Boolean, token: String, agentId: String, opportunityId: String) {
        Log.d(TAG, "getData()")
        detailRepo.getData(fresh, token, agentId, opportunityId, data)
    }

    fun referral(): LiveData<Referral> {
        if (referral == null)
            referral = MutableLiveData()
        return referral!!
    }

    fun referralList(): LiveData<List<Referral>> {
        if (referrals == null)
            referrals = MutableLiveData()
        return referrals!!
    }

    fun error(): LiveData<ErrorResponse> {
        if (error == null)
            error = MutableLiveData()
        return error!!
    }

    /**
     * Passes the fields directly rather than through the accessors, so if referral() or error()
     * has not run yet, the repository receives null for that target.
     */
    fun createReferral(authToken: String, agentId: String, referralData: Referral) {
        referralRepo.createReferral(
            authToken,
            agentId,
            referralData,
            referral, error
        )
    }

    fun updateReferral(
        authToken: String,
        agentId: String,
        referralData: Referral
    ) {
        referralRepo.updateReferral(
            authToken,
            agentId,
            referralData,
            referral, error
        )
    }

    fun fetchReferral(
        authToken: String,
        agentId: String,
        referralId: String, forceRemote: Boolean
    ) {
        referralRepo.getReferral(
            authToken,
            agentId,
            referralId,
            forceRemote,
            referral, error
        )
    }

    fun fetchAgentReferrals(
        authToken: String,
        agentId: String,
        searchParams: ReferralSearchParams = ReferralSearchParams()
    ) {
        referralRepo.listRemote(
            authToken,
            agentId,
            searchParams,
            referrals, error
        )
    }

    fun searchReferrals(authToken: String, agentId: String, searchName: String) {
        referralRepo.searchByName(
            authToken,
            agentId,
            searchName,
            referrals, error
        )
    }


}
