/*
 * Holds one page of geographic areas parsed from a JSON response body, and its nested Deserializer
 * lets Fuel turn a response string directly into this wrapper.
 */
package com.evroto.primestreet.model.area

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.annotations.Expose
import com.evroto.primestreet.util.getGson

class PageGeographicArea(
    @Expose
    var content: List<GeographicArea> = emptyList()
) {
    /**
     * Fuel hands the raw body text to deserialize, and Kotson's reified fromJson supplies the
     * generic type, so the area list needs no manual type token.
     */
    object Deserializer : ResponseDeserializable<PageGeographicArea> {
        override fun deserialize(content: String): PageGeographicArea {
            return getGson().fromJson<PageGeographicArea>(content)
        }

    }
}
