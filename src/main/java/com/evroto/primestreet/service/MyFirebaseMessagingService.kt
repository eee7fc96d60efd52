/*
 * Receives Firebase Cloud Messaging pushes and turns each one into either a tray notification or,
 * for a new opportunity while the app is in the foreground, an in-app broadcast. onMessageReceived
 * first makes sure the default channel exists and cancels existing notifications. It then parses
 * the message into NotificationData, logs a NotificationEvent, and dispatches on the type to one
 * builder method per case. Every builder posts to the default channel under notification id 0, so
 * each push replaces what the service showed before. Opportunity notifications add Accept and Deny
 * actions that broadcast the accept token to NewReferralBroadcastReceiver, and fresh registration
 * tokens are handed to AgentRepo.
 */
package com.evroto.primestreet.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.evroto.primestreet.DashboardActivity
import com.evroto.primestreet.OpportunityActivity
import com.evroto.primestreet.R
import com.evroto.primestreet.ReferralActivity
import com.evroto.primestreet.broadcast.InAppReferralBroadcastReceiver
import com.evroto.primestreet.broadcast.NewReferralBroadcastReceiver
import com.evroto.primestreet.model.notification.NotificationData
import com.evroto.primestreet.model.notification.NotificationType
import com.evroto.primestreet.repo.AgentRepo
import com.evroto.primestreet.util.getMyApp

import java.io.IOException
import java.net.URL
import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The Firebase library calls the overrides below; the private methods are reached only through
 * onMessageReceived and share no state beyond the service context.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        const val TAG = "FirebaseMsgService"
    }

    /**
     * Called when FCM issues a new registration token for this install; a new AgentRepo is created
     * on each call and passed the token so the server can address pushes to this device.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.i(TAG, "onNewToken()")
        val agentRepo = AgentRepo()
        agentRepo.sendRegistrationToServer(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.i(TAG, "onMessageReceived()")

        Log.d(TAG, "From: ${remoteMessage.from}")

        // Runs before any notify call because from API 26 a notification posted to a channel that
        // does not exist is not shown.
        createDefaultNotificationChannel()

        // Removes every notification this app has posted. This also covers the foreground
        // opportunity branch, which posts nothing itself, so the tray ends up empty in that case.
        NotificationManagerCompat.from(this)
            .cancelAll()

        // Null type or track tag become empty strings, so an event is always built and logged
        // before dispatch, even for messages whose type is missing.
        val data = NotificationData.fromRemoteMessage(remoteMessage)
        val notifEvent = NotificationEvent(
            data.notificationType ?: "",
            data.notificationTrackTag ?: ""
        )
        notifEvent.log(this)

        // getType() maps the raw type onto NotificationType; anything that maps to none of the
        // five cases below, including a missing type, reaches the else branch.
        when (data.getType()) {
            NotificationType.NEW_OPPORTUNITY -> {
                Log.d(TAG, "New Opportunity")
                // The foreground check picks the delivery route: an in-app broadcast while the app
                // is visible, a tray notification with map and actions otherwise.
                if ((this.getMyApp()).inForeground()) {
                    foregroundOpportunity(data)
                } else {
                    clearNotifications()
                    backgroundLocationOpportunity(data)
                }
            }

            NotificationType.OPPORTUNITY_LOST -> {
                Log.d(TAG, "Opportunity Lost")
                clearNotifications()
                lostOpportunity(data)
            }

            NotificationType.LONG_TERM_UPDATE -> {
                Log.d(TAG, "Long Term Update")
                clearNotifications()
                longTermUpdate(data)
            }

            NotificationType.ADVANCE_REFERRAL_REMINDER -> {
                Log.d(TAG, "Advance Referral Reminder")
                clearNotifications()
                advanceReferral(data)
            }

            NotificationType.REFERRAL_UPDATE_REMINDER -> {
                Log.d(TAG, "Referral Update Reminder")
                clearNotifications()
                updateReferralReminder(data)
            }

            else -> {
                // Unrecognised types are still shown to the user, built from the raw title and
                // body, rather than being dropped.
                Log.e(TAG, "Unknown notification type ${data.notificationType ?: "null"}")
                Log.d(TAG, "Aborting notification handling")
                clearNotifications()
                defaultNotification(data)
            }
        }
    }

    /**
     * Cancels all of this app's notifications, not only those from this service; each handler
     * calls it right before posting its replacement.
     */
    private fun clearNotifications() {
        NotificationManagerCompat.from(this)
            .cancelAll()
    }

    override fun onMessageSent(msgId: String) {
        super.onMessageSent(msgId)
        Log.i(TAG, "onMessageSent(msgId: $msgId)")
    }

    override fun onSendError(msgId: String, exception: Exception) {
        super.onSendError(msgId, exception)
        Log.e(TAG, "onSendError(msgId: $msgId)", exception)
    }

    /**
     * Downloads and decodes an image synchronously: runBlocking holds the calling thread until the
     * IO-dispatcher work completes. A failed read gives null, and BitmapFactory.decodeStream also
     * gives null when the bytes are not a decodable image, so callers must cope with a missing
     * bitmap.
     */
    private fun getBitmap(imageUrl: String): Bitmap? {
        return runBlocking {
            val url = URL(imageUrl)
            withContext(Dispatchers.IO) {
                try {
                    // use closes the stream whether decoding returns normally or throws.
                    url.openStream().use { BitmapFactory.decodeStream(it) }
                } catch (e: IOException) {
                    null
                }
            }
        }
    }

    /**
     * Builds the rich new-opportunity notification: a custom map layout when the data allows it,
     * otherwise a big-text layout, plus a tap action that opens OpportunityActivity and Accept and
     * Deny actions. PRIORITY_MAX only affects devices below API 26; above that the channel
     * importance applies.
     */
    private fun backgroundLocationOpportunity(data: NotificationData) {
        val defaultBuilder = NotificationCompat.Builder(
            this,
            getString(R.string.default_notification_channel_id)
        )
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_notify_default)
            .setPriority(NotificationCompat.PRIORITY_MAX)

        if (data.canDisplayMap()) {
            // Coordinates are used when both lat and lon are present. Otherwise the area of
            // interest is URL-encoded for both the center and the marker, e.g. "North Side"
            // becomes "North+Side".
            val mapUrl = if (data.lat != null && data.lon != null) {
                "https://maps.googleapis.com/maps/api/staticmap?center=${data.lat},${data.lon}&zoom=12&size=640x640&markers=color=0x00C8A8|${data.lat},${data.lon}&key=YOUR_MAPS_API_KEY"
            } else {
                "https://maps.googleapis.com/maps/api/staticmap?center=${
                    URLEncoder.encode(
                        data.areaOfInterest,
                        "UTF-8"
                    )
                }&zoom=12&size=640x640&markers=color=0x00C8A8|${
                    URLEncoder.encode(
                        data.areaOfInterest,
                        "UTF-8"
                    )
                }&key=YOUR_MAPS_API_KEY"
            }

            // The network fetch finishes before the notification is posted; a null result just
            // leaves the image views showing whatever their layouts define.
            val bitmap = getBitmap(mapUrl)
            val smallView = RemoteViews(
                packageName, R.layout.custom_opportunity_notification_collapsed
            )

            val bigView = RemoteViews(
                packageName, R.layout.custom_opportunity_notification_expanded
            )

            // A blank title, empty or only whitespace, falls back to the same fixed label in both
            // views.
            if (data.title.isNotBlank()) {
                smallView.setTextViewText(R.id.textTitle, data.title)
                bigView.setTextViewText(R.id.textTitle, data.title)
            } else {
                smallView.setTextViewText(R.id.textTitle, "New Opportunity")
                bigView.setTextViewText(R.id.textTitle, "New Opportunity")
            }
            // The collapsed view gets the short body and the expanded view the longer one.
            smallView.setTextViewText(R.id.textBody, data.newOpportunityBody())
            bigView.setTextViewText(R.id.textBody, data.newOpportunityBodyExpanded())
            if (bitmap != null) {
                smallView.setImageViewBitmap(R.id.imageMap, bitmap)
                bigView.setImageViewBitmap(R.id.imageMap, bitmap)
            }
            // DecoratedCustomViewStyle keeps the system header, icon and action buttons around the
            // custom views, so the Accept and Deny actions added below still show.
            defaultBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(smallView)
                .setCustomBigContentView(bigView)
        } else {
            // Without a map the notification uses BigTextStyle: the summary line shows the short
            // body, the expanded text the long body, and the collapsed content text also uses the
            // long body.
            defaultBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            if (data.title.isNotBlank()) defaultBuilder.setContentTitle(data.title)
            else defaultBuilder.setContentTitle("New Opportunity")
            defaultBuilder.setStyle(
                NotificationCompat.BigTextStyle()
                    .setSummaryText(data.newOpportunityBody())
                    .bigText(data.newOpportunityBodyExpanded())
            )
            defaultBuilder.setContentText(data.newOpportunityBodyExpanded())
        }

        // Tapping opens OpportunityActivity. The whole NotificationData goes in as the
        // referral_data extra, which compiles only because it is Parcelable or Serializable.
        val contentIntent = Intent(this, OpportunityActivity::class.java)
        contentIntent.putExtra("title", data.title)
        contentIntent.putExtra("body", data.body)
        contentIntent.putExtra("referral_data", data)
        // ONE_SHOT lets the intent fire once. CANCEL_CURRENT discards any earlier PendingIntent
        // matching request code 0 and this intent, so older extras are not reused. IMMUTABLE stops
        // the sender filling in fields.
        val contentIntentFlag =
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val contentPendingIntent = PendingIntent.getActivity(
            this, 0, contentIntent, contentIntentFlag
        )
        defaultBuilder.setContentIntent(contentPendingIntent)

        //Accept Action Pending Intent
        val acceptLabel = "Accept"
        // Accept and Deny share class, category, extra and request code 0. Only their actions
        // differ, and that difference is what keeps Intent.filterEquals from matching them, so
        // CANCEL_CURRENT on the Deny intent does not cancel Accept.
        val acceptReceiverIntent = Intent(this, NewReferralBroadcastReceiver::class.java).apply {
            addCategory(getString(R.string.cat_new_referral))
            action = getString(R.string.act_new_referral_accept)
            // Both actions carry the same accept token; the receiver tells accept from deny by the
            // action string alone.
            putExtra("accept_token", data.acceptToken)
        }
        val acceptIntentFlag =
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val acceptPendingIntent = PendingIntent.getBroadcast(
            this, 0, acceptReceiverIntent, acceptIntentFlag
        )
        defaultBuilder.addAction(
            R.drawable.ic_email, acceptLabel, acceptPendingIntent
        )

        //Deny Action Pending Intent
        val denyLabel = "Deny"
        val denyReceiverIntent = Intent(this, NewReferralBroadcastReceiver::class.java).apply {
            addCategory(getString(R.string.cat_new_referral))
            action = getString(R.string.act_new_referral_deny)
            putExtra("accept_token", data.acceptToken)
        }
        val denyIntentFlag =
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val denyPendingIntent = PendingIntent.getBroadcast(
            this, 0, denyReceiverIntent, denyIntentFlag
        )
        defaultBuilder.addAction(
            R.drawable.ic_quill, denyLabel, denyPendingIntent
        )

        // Id 0 is shared by every notification this service posts, so this replaces any earlier
        // one instead of stacking.
        NotificationManagerCompat.from(this)
            .notify(0, defaultBuilder.build())
    }

    /**
     * Plain-layout variant of the new-opportunity notification. It uses BigPictureStyle with only
     * a summary text and no picture, and it sets the default sound explicitly; its intents and
     * actions match backgroundLocationOpportunity.
     */
    @Deprecated(message = "use backgroundLocationOpportunity")
    private fun backgroundOpportunity(data: NotificationData) {
        Log.d(TAG, "backgroundOpportunity()")
        val defaultBuilder = NotificationCompat.Builder(
            this,
            getString(R.string.default_notification_channel_id)
        )
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_notify_default)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)

        if (data.title.isNotBlank()) defaultBuilder.setContentTitle(data.title)
        else defaultBuilder.setContentTitle("New Opportunity")
        defaultBuilder.setStyle(
            NotificationCompat.BigPictureStyle()
                .setSummaryText(data.newOpportunityBody())
        )
        defaultBuilder.setContentText(data.newOpportunityBody())

        val contentIntent = Intent(this, OpportunityActivity::class.java)
        contentIntent.putExtra("title", data.title)
        contentIntent.putExtra("body", data.body)
        contentIntent.putExtra("referral_data", data)
        val contentIntentFlag =
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val contentPendingIntent = PendingIntent.getActivity(
            this, 0, contentIntent, contentIntentFlag
        )
        defaultBuilder.setContentIntent(contentPendingIntent)

        //Accept Action Pending Intent
        val acceptLabel = "Accept"
        val acceptReceiverIntent = Intent(this, NewReferralBroadcastReceiver::class.java).apply {
            addCategory(getString(R.string.cat_new_referral))
            action = getString(R.string.act_new_referral_accept)
            putExtra("accept_token", data.acceptToken)
        }
        val acceptIntentFlag =
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val acceptPendingIntent = PendingIntent.getBroadcast(
            this, 0, acceptReceiverIntent, acceptIntentFlag
        )
        defaultBuilder.addAction(
            R.drawable.ic_email, acceptLabel, acceptPendingIntent
        )

        //Deny Action Pending Intent
        val denyLabel = "Deny"
        val denyReceiverIntent = Intent(this, NewReferralBroadcastReceiver::class.java).apply {
            addCategory(getString(R.string.cat_new_referral))
            action = getString(R.string.act_new_referral_deny)
            putExtra("accept_token", data.acceptToken)
        }
        val denyIntentFlag =
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val denyPendingIntent = PendingIntent.getBroadcast(
            this, 0, denyReceiverIntent, denyIntentFlag
        )
        defaultBuilder.addAction(
            R.drawable.ic_quill, denyLabel, denyPendingIntent
        )

        // The explicit sound matters on devices below API 26; from API 26 the channel settings
        // decide the sound.
        defaultBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        NotificationManagerCompat.from(this)
            .notify(0, defaultBuilder.build())
    }

    /**
     * Sends an explicit broadcast to InAppReferralBroadcastReceiver with the same title, body and
     * referral_data extras the tap intent uses, so the receiver gets the full payload without a
     * notification being posted.
     */
    private fun foregroundOpportunity(data: NotificationData) {
        Log.d(TAG, "foregroundOpportunity()")

        val pushIntent = Intent(this, InAppReferralBroadcastReceiver::class.java)
        pushIntent.addCategory(getString(R.string.cat_new_referral))
        pushIntent.putExtra("title", data.title)
        pushIntent.putExtra("body", data.body)
        pushIntent.putExtra("referral_data", data)

        sendBroadcast(pushIntent)
    }

    /**
     * Plain notification whose title and body fall back to string resources when blank. Tapping
     * opens DashboardActivity with no extras.
     */
    private fun lostOpportunity(data: NotificationData) {
        Log.d(TAG, "lostOpportunity()")
        val defaultBuilder = NotificationCompat.Builder(
            this,
            getString(R.string.default_notification_channel_id)
        )
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_notify_default)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
        if (data.title.isNotBlank()) defaultBuilder.setContentTitle(data.title)
        else defaultBuilder.setContentTitle(getString(R.string.opportunity_lost))
        if (data.body.isNotBlank()) defaultBuilder.setContentText(data.body)
        else defaultBuilder.setContentText(getString(R.string.opportunity_lost_body))
        val contentIntent = Intent(this, DashboardActivity::class.java)
        val contentIntentFlag =
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val contentPendingIntent = PendingIntent.getActivity(
            this, 0, contentIntent, contentIntentFlag
        )
        defaultBuilder.setContentIntent(contentPendingIntent)
        NotificationManagerCompat.from(this)
            .notify(0, defaultBuilder.build())
    }

    /**
     * Same shape as lostOpportunity but with fixed text fallbacks. Its tap intent passes
     * open_funnel=true to DashboardActivity.
     */
    private fun longTermUpdate(data: NotificationData) {
        Log.d(TAG, "longTermUpdate()")
        val defaultBuilder = NotificationCompat.Builder(
            this,
            getString(R.string.default_notification_channel_id)
        )
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_notify_default)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
        if (data.title.isNotBlank()) defaultBuilder.setContentTitle(data.title)
        else defaultBuilder.setContentTitle("Long-Term Hold Update")
        if (data.body.isNotBlank()) defaultBuilder.setContentText(data.body)
        else defaultBuilder.setContentText("A referral has been taken out of Long-Term Hold")
        val contentIntent = Intent(this, DashboardActivity::class.java).apply {
            putExtra("open_funnel", true)
        }
        val contentIntentFlag =
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val contentPendingIntent = PendingIntent.getActivity(
            this, 0, contentIntent, contentIntentFlag
        )
        defaultBuilder.setContentIntent(contentPendingIntent)
        NotificationManagerCompat.from(this)
            .notify(0, defaultBuilder.build())
    }

    /**
     * Title and body are used as given, with no fallback, so a blank payload produces a
     * notification with blank text. Tapping opens ReferralActivity with action ref_view and the
     * referral and opportunity ids as extras.
     */
    private fun advanceReferral(data: NotificationData) {
        Log.d(TAG, "advanceReferral()")
        val defaultBuilder = NotificationCompat.Builder(
            this,
            getString(R.string.default_notification_channel_id)
        )
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_notify_default)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            .setContentTitle(data.title)
            .setContentText(data.body)
        val contentIntent = Intent(this, ReferralActivity::class.java).apply {
            action = "ref_view"
            putExtra("referral_id", data.referralId)
            putExtra("opportunity_id", data.opportunityId)
        }
        val contentIntentFlag =
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val contentPendingIntent = PendingIntent.getActivity(
            this, 0, contentIntent, contentIntentFlag
        )
        defaultBuilder.setContentIntent(contentPendingIntent)
        NotificationManagerCompat.from(this)
            .notify(0, defaultBuilder.build())
    }

    /**
     * Builds the same notification and tap intent as defaultNotification; only the log lines
     * differ.
     */
    private fun updateReferralReminder(data: NotificationData) {
        Log.d(TAG, "updateReferralReminder()")
        val defaultBuilder = NotificationCompat.Builder(
            this,
            getString(R.string.default_notification_channel_id)
        )
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_notify_default)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            .setContentTitle(data.title)
            .setContentText(data.body)
        val contentIntent = Intent(this, DashboardActivity::class.java).apply {
            putExtra("open_funnel", true)
        }
        val contentIntentFlag =
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val contentPendingIntent = PendingIntent.getActivity(
            this, 0, contentIntent, contentIntentFlag
        )
        defaultBuilder.setContentIntent(contentPendingIntent)
        NotificationManagerCompat.from(this)
            .notify(0, defaultBuilder.build())
    }

    private fun defaultNotification(data: NotificationData) {
        Log.d(TAG, "defaultNotification()")
        // Dumps the payload, since this path is reached only for types the dispatch did not
        // recognise.
        data.log()
        val defaultBuilder = NotificationCompat.Builder(
            this,
            getString(R.string.default_notification_channel_id)
        )
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_notify_default)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            .setContentTitle(data.title)
            .setContentText(data.body)
        val contentIntent = Intent(this, DashboardActivity::class.java).apply {
            putExtra("open_funnel", true)
        }
        val contentIntentFlag =
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val contentPendingIntent = PendingIntent.getActivity(
            this, 0, contentIntent, contentIntentFlag
        )
        defaultBuilder.setContentIntent(contentPendingIntent)
        NotificationManagerCompat.from(this)
            .notify(0, defaultBuilder.build())
    }

    /**
     * Channels exist only from API 26, so older devices skip this entirely. Creating a channel
     * whose id already exists does not reset its importance, so calling this on every message
     * keeps the user's channel settings.
     */
    private fun createDefaultNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG, "We are above oreo")
            val channelId = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.default_notification_channel_name)
            val channelDescription =
                getString(R.string.default_notification_channel_description)
            val channel = NotificationChannel(
                channelId, channelName, NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = channelDescription
            if (channel.canShowBadge()) {
                channel.setShowBadge(true)
            }
            val notificationManager = NotificationManagerCompat.from(this)
            notificationManager.createNotificationChannel(channel)
        }
    }
}
