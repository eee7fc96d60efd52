/*
 * Stores submitted search queries for recent-suggestion lookup, using the authority and mode the
 * search activity also uses.
 */
package com.evroto.primestreet

import android.content.SearchRecentSuggestionsProvider

class ReferralSuggestionProvider : SearchRecentSuggestionsProvider() {
    companion object {
        const val AUTHORITY =
            "com.evroto.primestreet.ReferralSuggestionProvider"
        const val MODE: Int =
            DATABASE_MODE_QUERIES
    }
    init {
        setupSuggestions(AUTHORITY, MODE)
    }
}
