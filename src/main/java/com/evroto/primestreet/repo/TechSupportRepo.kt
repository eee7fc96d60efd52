/*
 * Sends a tech-support email through TechSupportApi on the IO dispatcher and reports, via an
 * optional LiveData, whether the request returned HTTP 200.
 */
package com.evroto.primestreet.repo

import androidx.lifecycle.MutableLiveData
import com.evroto.primestreet.api.TechSupportApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class TechSupportRepo : CoroutineScope {

    /**
     * The context holds no Job, so the scope itself is never cancelled; a caller stops a send
     * through the Job that sendEmail returns.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    companion object {
        private const val TAG = "TechSupportRepo"
    }

    private val api: TechSupportApi by lazy {
        TechSupportApi(coroutineContext)
    }

    fun sendEmail (
        token: String,
        agentId: String,
        agentEmail: String,
        emailContent: String,
        success: MutableLiveData<Boolean>?
    ): Job = launch {

        val httpStatusCode = api.fetchAsync(token, agentId, agentEmail, emailContent)
            .await()

        // Only exactly 200 counts; any other status code posts false.
        if (httpStatusCode == 200) {
            success?.postValue(true)
        }
        else {
            success?.postValue(false)
        }
    }
}
