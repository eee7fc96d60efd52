/*
 * Forwards a support email request to the repository along with a Boolean target for its outcome,
 * which observers obtain from success().
 */
package com.evroto.primestreet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evroto.primestreet.repo.TechSupportRepo

class TechSupportViewModel(
    private val repo: TechSupportRepo =  TechSupportRepo()
) : ViewModel() {

    companion object {
        private const val TAG = "FeedBackVM"
    }

    private var success: MutableLiveData<Boolean>? = null

    fun success(): LiveData<Boolean> {
        if (success == null)
            success = MutableLiveData()
        return success!!
    }

    fun sendEmail(
        token: String,
        agentId: String,
        agentEmail: String,
        emailContent: String) {
        // Hands over the raw field, which is still null unless success() was called first.
        repo.sendEmail(token, agentId, agentEmail, emailContent, success)

    }
}
