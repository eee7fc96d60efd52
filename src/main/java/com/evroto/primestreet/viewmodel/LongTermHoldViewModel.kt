/*
 * Sends a referral stage change and its note to the repository in one call. The repository reports
 * the outcome by writing into one LiveData, which screens read through success(). The view model
 * holds no other state.
 */
package com.evroto.primestreet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evroto.primestreet.api.response.WriteSuccess
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralNote
import com.evroto.primestreet.repo.LongTermHoldRepo
import java.util.HashMap

class LongTermHoldViewModel(private val repo: LongTermHoldRepo = LongTermHoldRepo()): ViewModel() {

    /**
     * Created on first use and then handed to the repository to write into. Callers get it only as
     * read-only LiveData.
     */
    private val successLiveData: MutableLiveData<HashMap<String, WriteSuccess?>> by lazy {
        MutableLiveData<HashMap<String, WriteSuccess?>>()
    }
    fun success(): LiveData<HashMap<String, WriteSuccess?>> = successLiveData

    fun updateStageWithNote(authToken: String, agentId: String, referral: Referral, note: ReferralNote) {
        repo.saveNoteAndReferral(authToken, agentId, referral, note, successLiveData)
    }

}
