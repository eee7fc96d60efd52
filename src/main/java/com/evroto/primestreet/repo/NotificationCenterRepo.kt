/*
 * Loads daily notifications and announcements through NotificationCenterApi and hands each result
 * to the caller by posting it to a MutableLiveData the caller passes in. Each public method
 * launches a coroutine on Dispatchers.IO and returns its Job, so callers observe the LiveData
 * rather than a return value. Notifications can be cached in a Page store. A remote load clears
 * that page, asks the API for the total count, fetches one page of that size and writes it back.
 * API failures are logged and replaced by empty or "failed" placeholder values.
 */
package com.evroto.primestreet.repo

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.evroto.primestreet.api.NotificationCenterApi
import com.evroto.primestreet.db.Page
import com.evroto.primestreet.model.announcements.Announcement
import com.evroto.primestreet.model.announcements.AnnouncementStatus
import com.evroto.primestreet.model.announcements.AnnouncementStatusResponse
import com.evroto.primestreet.model.announcements.AnnouncementsList
import com.evroto.primestreet.model.notification.DailyNotificationList

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NotificationCenterRepo : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO
    /**
     * Created lazily and shares the IO context.
     */
    private val api: NotificationCenterApi by lazy { NotificationCenterApi(coroutineContext) }
    /**
     * Cache that holds the most recent successfully fetched notification list under a fixed key.
     */
    private val page by lazy {
        Page<DailyNotificationList>(
            "daily-notification-list",
            coroutineContext
        )
    }

    fun getNotifications(
        token: String,
        agentId: String,
        remote: Boolean,
        data: MutableLiveData<DailyNotificationList>
    ) = launch {
        Log.d(TAG, "getNotifications")
        // When remote is true the network is always used; otherwise the cache is read only if
        // isCacheValidAsync(30) reports it as valid, and the network is used in every other case.
        if (remote) data.postValue(getNotificationsRemote(token, agentId))
        else if (!page.isCacheValidAsync(30).await()) data.postValue(
            getNotificationsRemote(
                token,
                agentId
            )
        )
        else data.postValue(getNotificationsCached())
    }

    /**
     * Makes a fetch with the API's default paging only to read totalElements; on failure it
     * returns 50, so the next request still asks for a page of 50.
     */
    private suspend fun getListSize(authToken: String, agentId: String): Int {
        Log.d(TAG, "getListSize(token: ***, agentId: $agentId)")
        val total = api.fetchAsync(authToken, agentId).await()
            .fold({
                it.totalElements
            },
                {
                    50
                })

        return total
    }

    private suspend fun getNotificationsRemote(
        authToken: String,
        agentId: String
    ): DailyNotificationList {
        val tag = "getNotificationsRemote(token: ***, agentId: $agentId)"
        Log.d(TAG, tag)

        // The cache is cleared before the fetch, so if the fetch fails nothing cached is left
        // behind.
        page.clearAsync().await()

        // Request a single page large enough to hold every notification
        val size = getListSize(authToken, agentId)

        // Requests page 0 with size equal to the total; for example, a total of 137 gives one
        // request for 137 items.
        val list = api.fetchAsync(authToken, agentId, 0, size).await()
            .fold({
                // Only a successful result is written to the cache.
                page.write(it)
                it
            },
                {
                    val empty = DailyNotificationList()
                    try {
                        // errorData is decoded as a String, and the try keeps a decoding or
                        // logging error from stopping the empty fallback.
                        val errorMsg = String(it.errorData)
                        Log.e(TAG, "$tag failed:\n ${errorMsg}")
                    } catch (e: Exception) {
                        Log.e(TAG, "Logging $tag error failed", e)
                    }
                    empty
                })

        return list

    }

    private suspend fun getNotificationsCached(): DailyNotificationList {
        Log.d(TAG, "getNotificationsCached()")
        // Returns an empty list when nothing is stored.
        return page.readAsync().await() ?: DailyNotificationList()
    }

    fun getAnnouncements(
        token: String,
        userId: String,
        data: MutableLiveData<AnnouncementsList>
    ) = launch {
        val tag = "getAnnouncements(token: ***, userId: $userId)"
        Log.d(TAG, tag)
        api.fetchAnnouncementsAsync(token, userId).await()
            .fold({
                Log.d(TAG, "$tag success")
                data.postValue(it)
            },
                {
                    try {
                        val errorMsg = String(it.errorData)
                        Log.e(TAG, "$tag failed:\n ${errorMsg}")
                    } catch (e: Exception) {
                        Log.e(TAG, "Logging $tag error failed", e)
                    }
                    // Posting an empty list on failure means observers receive a value in both
                    // cases.
                    data.postValue(AnnouncementsList())
                })
    }

    fun updateAnnouncementStatus(
        token: String,
        status: AnnouncementStatus,
        data: MutableLiveData<AnnouncementStatusResponse>
    ) = launch {
        val tag = "updateAnnouncementStatus(token: ***)"
        Log.d(TAG, tag)
        api.updateAnnouncementStatusAsync(token, status).await()
            .fold({
                Log.d(TAG, "$tag success")
                data.postValue(it)
            },
                {
                    AnnouncementsList()
                    try {
                        val errorMsg = String(it.errorData)
                        Log.e(TAG, "$tag failed:\n ${errorMsg}")
                    } catch (e: Exception) {
                        Log.e(TAG, "Logging $tag error failed", e)
                    }
                    // On failure a response with "failed" in both fields is posted instead of an
                    // error.
                    data.postValue(AnnouncementStatusResponse("failed", "failed"))
                })
    }

    fun markAllAsRead(
        token: String,
        userId: String,
        list: List<Announcement>,
        data: MutableLiveData<Boolean>
    ) = launch {
        // The inner launch is joined, and each update is awaited in turn, so the requests run one
        // after another; true is posted after the loop ends, and the per-item results are not
        // inspected.
        launch {
            list.forEach {
                api.updateAnnouncementStatusAsync(token, it.getStatus(userId)).await()
            }
        }.join()
        data.postValue(true)
    }

    companion object {
        private const val TAG = "NoteCenterRepo"
    }
}
