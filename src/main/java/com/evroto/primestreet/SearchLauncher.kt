/*
 * Declares a single action, launchSearch, for implementers that can start a search.
 */
package com.evroto.primestreet

interface SearchLauncher {
    fun launchSearch()
}
