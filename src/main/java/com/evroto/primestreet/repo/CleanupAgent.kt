/*
 * Awaits agentPage.clearAsync() and logs the value it returns.
 */
package com.evroto.primestreet.repo

import android.util.Log

suspend fun OnBoardRepo.cleanupAgent() {
    Log.d("OnBoardRepo", "Agent   Cleared: ${agentPage.clearAsync().await()}")
}
