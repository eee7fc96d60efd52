/*
 * Holds one page of referral notes with its paging fields, and turns a Fuel response body into
 * that page through Gson.
 */
package com.evroto.primestreet.model.referral

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.annotations.Expose
import com.evroto.primestreet.model.Sort
import com.evroto.primestreet.util.getGson

/**
 * Every parameter has a default, so when the body leaves a field out, content stays an empty list
 * and each paging field stays null.
 */
class PageReferralNote (
        @Expose var content: List<ReferralNote> = emptyList(),
        @Expose var first: Boolean? = null,
        @Expose var last: Boolean? = null,
        @Expose var number: Int? = null,
        @Expose var numberOfElements: Int? = null,
        @Expose var size: Int? = null,
        @Expose var sort: Sort? = null,
        @Expose var totalElements: Int? = null,
        @Expose var totalPages: Int? = null
) {
    object Deserializer: ResponseDeserializable<PageReferralNote> {
        override fun deserialize(content: String): PageReferralNote {
            val gson = getGson()
            // Kotson's reified fromJson takes its target type from the declared return type,
            // PageReferralNote.
            return gson.fromJson(content);
        }
    }
}
