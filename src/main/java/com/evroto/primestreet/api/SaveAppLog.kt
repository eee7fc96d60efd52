/*
 * Posts one LogEntry as JSON to the logging API under the given auth token and returns either the
 * parsed WriteSuccess or the FuelError.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.response.WriteSuccess
import com.evroto.primestreet.model.logging.LogEntry
import com.evroto.primestreet.util.contentTypeJson
import com.evroto.primestreet.util.toAuthHeader

suspend fun saveAppLogRequest(authToken: String, logEntry: LogEntry) : Result<WriteSuccess, FuelError> {
    Log.d("AppApi", "saveAppLog()")
    // toJson() runs twice, once here for the log and once for the request body.
    Log.d("AppApi", "LogEntry: \n${logEntry.toJson()}\n")

    // mapOf merges the auth header pair and the JSON content-type pair into a single header map.
    return "/logging-api/log"
            .httpPost()
            .header(mapOf(authToken.toAuthHeader(), contentTypeJson))
            .body(logEntry.toJson())
            .responseObject(WriteSuccess.Deserializer)
            .third
}
