/*
 * Loads dashboard figures for one agent by passing the token, agent id and referral search filters
 * to DashboardRepo along with the data holder the repo fills. The holder is created lazily on
 * first access and kept afterwards.
 */
package com.evroto.primestreet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evroto.primestreet.api.payload.ReferralSearchParams
import com.evroto.primestreet.model.DashboardData
import com.evroto.primestreet.repo.DashboardRepo

class DashboardViewModel(
    private val repo: DashboardRepo = DashboardRepo()
) : ViewModel() {

    val data: MutableLiveData<DashboardData> by lazy { MutableLiveData<DashboardData>() }

    fun getData(authToken: String, agentId: String, searchParams: ReferralSearchParams = ReferralSearchParams()) {
        repo.getData(authToken, agentId, searchParams, data)
    }
}
