package com.evroto.primestreet.broadcast

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.github.kittinunf.result.Result
import com.evroto.primestreet.DashboardActivity
import com.evroto.primestreet.R
import com.evroto.primestreet.api.AppApi
import com.evroto.primestreet.api.payload.InviteResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.text.Charsets

class NewReferralBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "newref_brdcst_rcvr"
    }

    override fun onReceive(context: Context, intent: Intent) {

        // check that this is a new referral notification message
        if (intent.hasCategory(context.getString(R.string.cat_new_referral))) {

            // get the tokens
            val acceptToken: String = intent.getStringExtra("accept_token") ?: ""

            // respond to invitation
            val action: String? = intent.action

            // if accepting
            if (action == context.getString(R.string.act_new_referral_accept)) {
                // The action is compared with string resources, so a null action matches neither
                // branch and goes to the invalid branch.
                Log.i(TAG, "Action Accept ${acceptToken}")

                respondToInvite(context, acceptToken, InviteResponse.ACCEPT)

             }

            // if denying
            else if (action == context.getString(R.string.act_new_referral_deny)) {
                Log.i(TAG, "Action Deny ${acceptToken}")

                // respond but we won't update ui
                respondToInvite(context, acceptToken, InviteResponse.DECLINE)
            }

            // else invalid
            else {
                Log.d(TAG, "Invalid Action")
            }


        } else {
            Log.d(TAG, "Invalid Category")
        }

        // dismiss the notification
        with(NotificationManagerCompat.from(context)) {
            // This runs for every broadcast, whatever the category or action. It cancels
            // notification id 0 right away, before respondToInvite's coroutine finishes.
            cancel(0)
        }
    }

    private fun respondToInvite(ctx: Context, acceptToken: String, inviteResponse: InviteResponse): Job {
        // onReceive returns before the network call ends, so the work runs in GlobalScope rather
        // than in anything tied to the receiver. await() suspends on Main rather than blocking it.
        return GlobalScope.launch(Dispatchers.Main) {
            Log.i(TAG, "respondToInvite(token: ${acceptToken}, response: ${inviteResponse.name})")

            // split the tokens, if this fails, then we have an exception
            var refToken = ""
            var userToken = ""
            // The token is expected as "ref/user". For example, "abc/xyz" gives refToken "abc" and
            // userToken "xyz". With no slash, tokens[1] throws and is caught. userToken then stays
            // "" and the request is still sent.
            val tokens = acceptToken.split("/")
            try {
                refToken = tokens[0]
                userToken = tokens[1]
            } catch (ex: Exception) {
                Log.e(TAG, "split and assign of tokens failed", ex)
            }

            AppApi.respondToInvitation(refToken, userToken, inviteResponse).await().apply {
                if (this is Result.Success) {
                    Log.i(TAG, "respond to invitation success")
                    Log.i(TAG, "Response: ${get()}")

                    // only show the accepted notification when accepting
                    if (inviteResponse == InviteResponse.ACCEPT) {
                        notifyAccepted(ctx)
                    }
                } else if (this is Result.Failure) {
                    // A failure posts the "ran out of time" notification only when accepting.
                    if (inviteResponse == InviteResponse.ACCEPT) {
                        notifyLost(ctx)
                    }
                    Log.e(TAG, "respond to invitation failed", error.exception)
                    try {
                        // errorData is only decoded for logging. The try keeps a decoding error
                        // from escaping the coroutine.
                        Log.e(TAG, "Error Data: ${String(error.errorData, Charsets.UTF_8)}")
                    } catch (ex: Exception) {
                        Log.e(TAG, "Failed Parsing Error Data", ex)
                    }
                }
            }
        }
    }


    /**
     * This posts under id 0, the id onReceive cancels, so it replaces any notification already
     * shown with that id. The PendingIntent uses request code 0 with FLAG_CANCEL_CURRENT, so it
     * supersedes the previous one for DashboardActivity. FLAG_ONE_SHOT lets it fire once.
     * FLAG_IMMUTABLE is required by apps targeting Android 12 and later.
     */
    internal fun notifyAccepted(ctx: Context) {

        val channelId = ctx.getString(R.string.default_notification_channel_id)

        // create builder
        val builder = NotificationCompat.Builder(ctx, channelId).apply {
            setSmallIcon(R.drawable.ic_notify_default)
            setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            // The badge count is always 1. It does not accumulate across notifications.
            setNumber(1)
            setContentTitle("Referral Accepted!")
            setContentText("A live contact will be calling you shortly. Be sure to stay near your phone to complete the transfer")
            setStyle(
                NotificationCompat
                        .BigTextStyle()
                        .bigText("A live contact will be calling you shortly. Be sure to stay near your phone to complete the transfer")
            )
            setAutoCancel(true)  // dismiss on tap/touch
        }

        // create the intent that will start the home screen
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            ctx,
            0,
            Intent(ctx, DashboardActivity::class.java),
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        /// link intent to the builder
        builder.setContentIntent(pendingIntent)

        // finally notify, when tapped the Activity will open to main page alerting them
        with(NotificationManagerCompat.from(ctx)) {
            // notificationId is a unique int for each notification that you must define
            notify(0, builder.build())
        }
    }

    /**
     * This uses the same id 0 and the same PendingIntent setup as notifyAccepted, so whichever
     * posts last replaces the other.
     */
    internal fun notifyLost(ctx: Context) {

        val channelId = ctx.getString(R.string.default_notification_channel_id)

        val msg = "We're sorry, but you ran out of time to accept this referral. Don't worry, you'll get a chance at more referrals soon."

        // create builder
        val builder = NotificationCompat.Builder(ctx, channelId).apply {
            setSmallIcon(R.drawable.ic_notify_default)
            setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            setNumber(1)
            setContentTitle("Referral Missed... You ran out of time! ⌛")
            setContentText(msg)
            setStyle(NotificationCompat.BigTextStyle().bigText(msg))
            setAutoCancel(true)  // dismiss on tap/touch
        }

        // create the intent that will start the home screen
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            ctx,
            0,
            Intent(ctx, DashboardActivity::class.java),
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        /// link intent to the builder
        builder.setContentIntent(pendingIntent)

        // finally notify, when tapped the Activity will open to main page alerting them
        with(NotificationManagerCompat.from(ctx)) {
            // notificationId is a unique int for each notification that you must define
            notify(0, builder.build())
        }
    }

}
