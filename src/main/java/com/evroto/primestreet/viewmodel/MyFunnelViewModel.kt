/*
 * Fetches funnel data for one agent and referral type. The repository writes the result into a
 * private LiveData, which observers read through data().
 */
package com.evroto.primestreet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evroto.primestreet.model.nav.MyFunnelData
import com.evroto.primestreet.model.referral.ReferralType
import com.evroto.primestreet.repo.MyFunnelRepo

class MyFunnelViewModel(private val repo: MyFunnelRepo = MyFunnelRepo()): ViewModel() {

    private val dataLiveData: MutableLiveData<MyFunnelData> by lazy {
        MutableLiveData<MyFunnelData>()
    }
    fun data(): LiveData<MyFunnelData> = dataLiveData

    /**
     * All arguments go to the repository unchanged. For every referral type it gets the same
     * LiveData to fill.
     */
    fun fetchData(token: String, agentId: String, type: ReferralType, remote: Boolean) {
        repo.fetchData(token, agentId, type, remote, dataLiveData)
    }

}
