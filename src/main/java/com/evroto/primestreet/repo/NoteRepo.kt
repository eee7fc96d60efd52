/*
 * Fetches, creates and caches referral notes, passing each result back through the LiveData
 * objects the caller supplies rather than through return values. Every public method starts a
 * coroutine on the IO dispatcher. It either asks the network API or reads NoteDb for that
 * referral. Network successes go through daysOld() and are written into NoteDb before they are
 * posted, and later cache reads depend on that. Failures post an ErrorResponse built from the
 * error's raw bytes.
 */
package com.evroto.primestreet.repo

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.AppApi
import com.evroto.primestreet.api.ReferralApi
import com.evroto.primestreet.api.response.ErrorResponse
import com.evroto.primestreet.db.NoteDb
import com.evroto.primestreet.model.referral.ReferralNote
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Being its own CoroutineScope, the repo lets callers fire a method and observe LiveData. The
 * returned Job ends before any work that the helper methods launch.
 */
class NoteRepo : CoroutineScope {
    companion object {
        private const val TAG = "NoteRepo"
    }
    /**
     * The context holds no Job, so launched coroutines are not children of each other, and nothing
     * here cancels them as a group.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO
    /**
     * Created on first use with the same IO context as the repo.
     */
    private val api by lazy {
        ReferralApi(coroutineContext)
    }

    /**
     * Callers supply both LiveData targets, and exactly one of them receives a postValue per call.
     */
    fun createNote(authToken: String, agentId: String, referralId: String, noteData: ReferralNote,
        note: MutableLiveData<ReferralNote>, error: MutableLiveData<ErrorResponse>) = launch {
        Log.i(TAG, "createNote()")
        val createNote = api.createNoteAsync(authToken, agentId, referralId, noteData)
        when (val result = createNote.await()) {
            is Result.Success -> {
                // The server-assigned entityId becomes the note's cache key, so it must be set
                // before the write below.
                noteData.id = result.get().entityId
                noteData.daysOld()
                NoteDb.byReferral(referralId).write(noteData.id!!, noteData)
                note.postValue(noteData)
            }
            is Result.Failure -> {
                val err = result.error
                Log.d(TAG, "createNote() Failed", err.exception)
                // postValue is used because this runs on an IO thread, not the main thread.
                error.postValue(ErrorResponse.fromBytes(err.errorData))
            }
        }
    }

    fun getNoteById(authToken: String, agentId: String, referralId: String, noteId: String,
        forceRemote: Boolean, note: MutableLiveData<ReferralNote>, error: MutableLiveData<ErrorResponse>) = launch {
        Log.i(TAG, "getNoteById()")
        // forceRemote skips the cache check entirely and always refreshes the stored copy.
        if (forceRemote) {
            getNoteByIdRemote(authToken, agentId, referralId, noteId, note, error)
            return@launch
        }
        if (!forceRemote) {
            // 15 is passed to NoteDb's validity check unchanged; an invalid or missing entry falls
            // through to the network.
            val valid = NoteDb.byReferral(referralId).isCacheValidAsync(noteId, 15).await()
            if (valid) {
                getNoteByIdFromCache(referralId, noteId, note)
                return@launch
            }
            if (!valid) {
                getNoteByIdRemote(authToken, agentId, referralId, noteId, note, error)
                return@launch
            }
       }
    }

    /**
     * Writes the fetched note into the cache, so a later non-forced call within the validity
     * window is served locally.
     */
    private fun getNoteByIdRemote(authToken: String, agentId: String, referralId: String, noteId: String,
        note: MutableLiveData<ReferralNote>, error: MutableLiveData<ErrorResponse>) = launch {
        Log.i(TAG, "getNoteByIdRemote()")
        val getNote = api.getNoteAsync(authToken, agentId, referralId, noteId)
        when (val result = getNote.await()) {
            is Result.Success -> {
                val n = result.get()
                n.daysOld()
                NoteDb.byReferral(referralId).write(n.id!!, n)
                note.postValue(n)
            }
            is Result.Failure -> {
                val err = result.error
                Log.d(TAG, "getNoteByIdRemote() Failed", err.exception)
                error.postValue(ErrorResponse.fromBytes(err.errorData))
            }
        }
    }

    /**
     * Posts whatever readAsync returns, which may be null if the entry vanished after the validity
     * check.
     */
    private fun getNoteByIdFromCache(referralId: String, noteId: String, note: MutableLiveData<ReferralNote>) = launch {
        Log.i(TAG, "getNoteByIdFromCache()")
        val noteDb = NoteDb.byReferral(referralId)
        val n = noteDb.readAsync(noteId)
        note.postValue(n.await())
    }

    /**
     * Exactly one branch runs; the cached path may still end in a remote fetch.
     */
    fun getNotes(authToken: String, agentId: String, referralId: String,
        notes: MutableLiveData<List<ReferralNote>>, error: MutableLiveData<ErrorResponse>, forceRemote: Boolean) = launch {
        if (forceRemote) {
            getNotesRemote(authToken, agentId, referralId, notes, error)
        }
        if (!forceRemote) {
            getNotesCached(authToken, agentId, referralId, notes, error)
        }
    }

    private fun getNotesRemote(authToken: String, agentId: String, referralId: String,
         notes: MutableLiveData<List<ReferralNote>>, error: MutableLiveData<ErrorResponse>) = launch {
        Log.i(TAG, "getNotesRemote()")
        val deferred = AppApi.getReferralNotes(authToken, agentId, referralId)
        when (val result = deferred.await()) {
            is Result.Success -> {
                val refNotes = result.get().content
                val noteDb = NoteDb.byReferral(referralId)
                // Each note is stamped and cached under its own id before the whole list is posted
                // in server order.
                refNotes.forEach {
                    it.daysOld()
                    noteDb.write(it.id!!, it)
                }
                notes.postValue(refNotes)
            }
            is Result.Failure -> {
                val err = result.error
                Log.d(TAG, "getNotesRemote() Failed", err.exception)
                error.postValue(ErrorResponse.fromBytes(err.errorData))
            }
        }
    }

    // Collects still-valid cached notes; falls back to the remote call when none are left
    private fun getNotesCached(authToken: String, agentId: String, referralId: String,
        notes: MutableLiveData<List<ReferralNote>>, error: MutableLiveData<ErrorResponse>) = launch {
        val noteList = mutableListOf<ReferralNote>()
        val noteDb = NoteDb.byReferral(referralId)
        noteDb.keys().forEach {
            // Keys are checked one at a time, each awaited before the next.
            val valid = noteDb.isCacheValidAsync(it, 15).await()
            if (valid) {
                val note = noteDb.readAsync(it).await()
                if (note != null){
                    note.daysOld()
                    noteList.add(note)
                }
            }
        }
        if (noteList.isNotEmpty()) {
            // Newest first: times 100, 300, 200 post as 300, 200, 100.
            notes.postValue(noteList.sortedByDescending { it.time })
            return@launch
        }
        // Reached when the cache is empty or every entry failed the check, so the caller still
        // gets a list or an error.
        getNotesRemote(authToken, agentId, referralId, notes, error)
   }
}
