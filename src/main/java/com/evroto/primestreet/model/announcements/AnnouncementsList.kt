/*
 * Receives one page of announcements plus page counters, parsed from a response body by the Fuel
 * deserializer through the shared gson instance. The counters are stored as sent, and nothing here
 * checks them against content.
 */
package com.evroto.primestreet.model.announcements

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.annotations.Expose
import com.evroto.primestreet.util.gson

class AnnouncementsList(
        @Expose var content: List<Announcement> = emptyList(),
        @Expose var totalElements: Int = 0,
        @Expose var totalPages: Int = 0,
        @Expose var numberOfElements: Int = 0,
        @Expose var number: Int = 0,
        @Expose var size: Int = 0) {

    object Deserializer : ResponseDeserializable<AnnouncementsList> {
        override fun deserialize(content: String) = gson.fromJson<AnnouncementsList>(content)
    }
}
