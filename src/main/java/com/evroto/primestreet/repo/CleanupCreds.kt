/*
 * Awaits credsPage.clearAsync() and logs the value it returns.
 */
package com.evroto.primestreet.repo

import android.util.Log

suspend fun OnBoardRepo.cleanupCreds(){
    Log.d("OnBoardRepo", "Creds   Cleared: ${credsPage.clearAsync().await()}")
}
