/*
 * Awaits accountPage.clearAsync() and logs the value it returns.
 */
package com.evroto.primestreet.repo

import android.util.Log

suspend fun OnBoardRepo.cleanupAccount(){
    Log.d("OnBoardRepo", "Account Cleared: ${accountPage.clearAsync().await()}")
}
