/*
 * Sends user feedback to the API on an IO coroutine and reports the outcome through two LiveData
 * holders, one for the write result and one for the parsed error. Both holders are created lazily
 * by success() and error(). A reply that arrives before its getter has been called is dropped,
 * because the post goes through a null-safe call. Values are posted rather than set because the
 * coroutine runs off the main thread.
 */
package com.evroto.primestreet.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.AppApi
import com.evroto.primestreet.api.response.ErrorResponse
import com.evroto.primestreet.api.response.WriteSuccess
import com.evroto.primestreet.model.Feedback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedbackViewModel : ViewModel() {

    internal var success: MutableLiveData<WriteSuccess>? = null
    internal var errorResponse: MutableLiveData<ErrorResponse>? = null

    fun success(): LiveData<WriteSuccess> =
        success ?: MutableLiveData<WriteSuccess>().also { success = it }

    fun error(): LiveData<ErrorResponse> = errorResponse
        ?: MutableLiveData<ErrorResponse>().also { errorResponse = it }

    /**
     * Returns the launched Job. The scope is built per call, so clearing the ViewModel does not
     * cancel the request.
     */
    fun sendFeedback(authToken: String, feedback: Feedback) =
        CoroutineScope(Dispatchers.IO).launch {
            AppApi.sendFeedbackAsync(authToken, feedback).await().let {
                when (it) {
                    is Result.Success -> {
                        Log.d(
                            TAG,
                            "sendFeedback Success"
                        )
                        success?.postValue(it.get())
                    }

                    is Result.Failure -> {
                        Log.d(
                            TAG, "sendFeedback Error"
                        )
                        errorResponse?.postValue(ErrorResponse.fromBytes(it.error.errorData))
                    }
                }
            }
        }

    companion object {
        private const val TAG = "FeedBackVM"
    }
}
