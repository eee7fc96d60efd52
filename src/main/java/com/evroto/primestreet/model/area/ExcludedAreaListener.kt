/*
 * Callback that hands a newly chosen GeographicArea to whatever collects excluded areas.
 */
package com.evroto.primestreet.model.area

interface ExcludedAreaListener {
    fun addNewExcludedArea(area: GeographicArea)
}
