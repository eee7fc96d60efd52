/*
 * Awaits authPage.clearAsync() and logs the value it returns.
 */
package com.evroto.primestreet.repo

import android.util.Log

suspend fun OnBoardRepo.cleanupAuth(){
    Log.d("OnBoardRepo", "Auth    Cleared: ${authPage.clearAsync().await()}")
}
