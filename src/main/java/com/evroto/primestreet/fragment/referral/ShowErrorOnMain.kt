/*
 * Switches to the main dispatcher to call the fragment's showError from any coroutine.
 */
package com.evroto.primestreet.fragment.referral

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showErrorOnMain(fragment: ReferralViewFragment) {
    withContext(Dispatchers.Main) {
        fragment.showError()
    }
}
