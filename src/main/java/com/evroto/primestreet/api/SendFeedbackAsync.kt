/*
 * Posts a Feedback object as JSON to the feedback endpoint with the auth and JSON content-type
 * headers, and returns either the parsed WriteSuccess or the FuelError.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.response.WriteSuccess
import com.evroto.primestreet.model.Feedback
import com.evroto.primestreet.util.contentTypeJson
import com.evroto.primestreet.util.toAuthHeader

suspend fun sendFeedbackRequest(authToken: String, feedback: Feedback): Result<WriteSuccess, FuelError> {
    Log.d("AppApi", "sendFeedback(feedback: ${feedback.toJson()})")
    // .third drops the request and response, so only the Result reaches the caller, and failures
    // arrive as FuelError rather than as thrown exceptions.
    return  "/agents-api/feedback"
            .httpPost()
            .header(mapOf(authToken.toAuthHeader(), contentTypeJson))
            .body(feedback.toJson())
            .responseObject(WriteSuccess.Deserializer)
            .third
}
