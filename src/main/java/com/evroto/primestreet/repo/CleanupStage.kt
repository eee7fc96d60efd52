/*
 * Awaits stagePage.clearAsync() and logs the value it returns.
 */
package com.evroto.primestreet.repo

import android.util.Log

suspend fun OnBoardRepo.cleanupStage() {
    Log.d("OnBoardRepo", "Stage   Cleared: ${stagePage.clearAsync().await()}")
}
