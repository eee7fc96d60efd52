/*
 * Queries the geography endpoint for areas matching an optional name, city and state, sending only
 * the filters that are non-empty, and returns a PageGeographicArea or the FuelError.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.evroto.primestreet.model.area.PageGeographicArea
import com.evroto.primestreet.util.contentTypeJson
import com.evroto.primestreet.util.toAuthHeader

suspend fun searchGeographicAreasRequest(authToken: String, query: String, city: String, state: String)
                                                            : Result<PageGeographicArea, FuelError> {
    Log.d("AppApi", "searchGeographicAreas(query: $query, city: $city, state: $state)")

    // Parameters are added only when non-empty, so empty filters are left out of the query string
    // entirely rather than sent as blank values.
    val params = mutableListOf<Pair<String, String>>()
    if (query.isNotEmpty())
        params.add("name" to query)
    if (city.isNotEmpty())
        // Spaces are stripped, so a city of "New York" is sent as "NewYork"; the state value is
        // treated the same way.
        params.add("city" to city.replace(" ", ""))
    if (state.isNotEmpty())
        params.add("state" to state.replace(" ", ""))
    // The page size is fixed at 50, and no page index is sent.
    params.add("pageSize" to "50")

    return "/interviews-api/geography"
            .httpGet(params)
            .header(mapOf(authToken.toAuthHeader(), contentTypeJson))
            .responseObject(PageGeographicArea.Deserializer)
            .third
}
