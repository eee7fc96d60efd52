/*
 * Forwards new-referral broadcasts to OpportunityActivity, copying every extra from the received
 * intent; broadcasts without that category are only logged.
 */
package com.evroto.primestreet.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.evroto.primestreet.OpportunityActivity
import com.evroto.primestreet.R

class InAppReferralBroadcastReceiver: BroadcastReceiver() {

    companion object {
        private const val TAG = "InAppRefBrdcstRcvr"
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "onReceive()")

        // Check and start the opportunity stage activity if our category matches
        if (intent.hasCategory(context.getString(R.string.cat_new_referral))) {
            val intent2 = Intent(context, OpportunityActivity::class.java)
            // putExtras copies only the extras, not the action or categories of the received
            // intent.
            intent2.putExtras(intent) // pass the intent data along
            // A receiver's Context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK; without it startActivity can throw.
            intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent2)
        } else {
            Log.d(TAG, "Missing Intent Category R.string.cat_new_referral")
        }

    }
}
