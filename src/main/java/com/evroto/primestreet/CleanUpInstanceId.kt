/*
 * Requests deletion of this Firebase installation, logging rather than propagating any exception
 * thrown by the call itself.
 */
package com.evroto.primestreet

import android.util.Log

import com.google.firebase.installations.FirebaseInstallations

fun DashboardActivity.cleanUpInstanceIdTask() {
    try {
        FirebaseInstallations.getInstance().delete()
    } catch (e: Exception) {
        Log.e("DshBrdAct", "failed to delete firebase instanceId", e)
    }
}
