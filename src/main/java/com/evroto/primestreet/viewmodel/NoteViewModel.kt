/*
 * Sends referral note requests to the repository along with LiveData fields that it fills with
 * results. Creating a note and fetching a single note both write to note, so its observers see
 * whichever result came last. All three repository calls share error.
 */
package com.evroto.primestreet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.evroto.primestreet.api.response.ErrorResponse
import com.evroto.primestreet.model.referral.ReferralNote
import com.evroto.primestreet.repo.NoteListAdapter
import com.evroto.primestreet.repo.NoteListDataSource
import com.evroto.primestreet.repo.NoteRepo

class NoteViewModel(private val noteRepo: NoteRepo = NoteRepo()) : ViewModel() {

    val note by lazy { MutableLiveData<ReferralNote>() }
    val notes by lazy { MutableLiveData<List<ReferralNote>>() }
    val error by lazy { MutableLiveData<ErrorResponse>() }
    val noteList by lazy { MutableLiveData<PagedList<ReferralNote>>() }

    fun createNote(
        authToken: String,
        agentId: String,
        referralId: String,
        noteData: ReferralNote
    ) {
        noteRepo.createNote(authToken, agentId, referralId, noteData, this.note, this.error)
    }

    fun fetchNote(
        authToken: String,
        agentId: String,
        referralId: String,
        noteId: String,
        forceRemote: Boolean
    ) {
        noteRepo.getNoteById(authToken, agentId, referralId, noteId, forceRemote, note, error)
    }

    fun fetchNotes(
        authToken: String,
        agentId: String,
        referralId: String,
        forceRemote: Boolean
    ) {
        // Unlike getNoteById, this call passes the LiveData before forceRemote.
        noteRepo.getNotes(authToken, agentId, referralId, notes, error, forceRemote)
    }

    /**
     * Builds a new data source on each call from the same three identifiers. The repository is not
     * used here.
     */
    fun getDataSource(
        authToken: String,
        agentId: String,
        referralId: String
    ) = NoteListDataSource(authToken, agentId, referralId)

    fun listNotes(
        dataSource: NoteListDataSource,
        adapter: NoteListAdapter
    ) {
    }
}
