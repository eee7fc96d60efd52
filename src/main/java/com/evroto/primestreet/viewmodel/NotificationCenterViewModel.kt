/*
 * Sends notification and announcement requests to the repository. Each request carries its own
 * LiveData, which the repository fills and screens observe directly. Lists, single status results
 * and the mark-all result are kept in separate fields. The view model holds no other state and
 * does no work on the results.
 */
package com.evroto.primestreet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evroto.primestreet.model.announcements.Announcement
import com.evroto.primestreet.model.announcements.AnnouncementStatus
import com.evroto.primestreet.model.announcements.AnnouncementStatusResponse
import com.evroto.primestreet.model.announcements.AnnouncementsList
import com.evroto.primestreet.model.notification.DailyNotificationList
import com.evroto.primestreet.repo.NotificationCenterRepo

class NotificationCenterViewModel(private val repo: NotificationCenterRepo = NotificationCenterRepo()): ViewModel() {

    val data: MutableLiveData<DailyNotificationList> by lazy { MutableLiveData<DailyNotificationList>() }
    val announcements: MutableLiveData<AnnouncementsList> by lazy { MutableLiveData<AnnouncementsList>() }
    val updateStatus: MutableLiveData<AnnouncementStatusResponse> by lazy { MutableLiveData<AnnouncementStatusResponse>() }
    val updateAll: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    fun fetchData(token: String, agentId: String, remote: Boolean) {
        repo.getNotifications(token, agentId, remote, data)
    }

    fun fetchAnnouncements(token: String, userId: String) {
        repo.getAnnouncements(token, userId, announcements)
    }

    /**
     * Only the token and the status object are sent. Unlike the other announcement calls, no user
     * id is passed.
     */
    fun updateAnnouncementStatus(token: String, status: AnnouncementStatus) {
        repo.updateAnnouncementStatus(token, status, updateStatus)
    }

    /**
     * The whole list goes to the repository in one call. The outcome comes back as a single
     * Boolean in updateAll, not one result per announcement.
     */
    fun markAllAsRead(token: String, userId: String, list: List<Announcement>) {
        repo.markAllAsRead(token, userId, list, updateAll)
    }

}
