/*
 * Callback contract for components that accept newly added areas of interest.
 */
package com.evroto.primestreet.model.area

interface UpdateAreaListener {
    fun addNewAreaOfInterest(area: GeographicArea)
}
