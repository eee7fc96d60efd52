/*
 * Loads the notes of one referral page by page, keyed by a zero-based page number. loadInitial
 * requests page 0 with ten notes, and loadAfter requests the page in its key with the requested
 * load size. Both call daysOld() on every note before passing the notes to the paging callback.
 * The listNotes Result is used directly rather than awaited. The list only grows forward, because
 * loadBefore loads nothing.
 */
package com.evroto.primestreet.repo

import android.util.Log

import androidx.paging.PageKeyedDataSource

import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.ReferralApi
import com.evroto.primestreet.api.payload.NoteListParams
import com.evroto.primestreet.model.referral.ReferralNote

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * DataSource for paged list of [com.evroto.primestreet.model.referral.ReferralNote].
 */
class NoteListDataSource(
    private val authToken: String,
    private val agentId: String,
    private val referralId: String
) : PageKeyedDataSource<Int, ReferralNote>(), CoroutineScope {

    companion object {
        const val TAG = "NoteListDataSource"
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    private val api by lazy { ReferralApi(coroutineContext) }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ReferralNote>
    ) {
        // The first page is fixed at page 0 with ten notes, regardless of
        // params.requestedLoadSize.
        val pageNo = 0
        val size = 10
        val res = api.listNotes(
            authToken,
            agentId,
            referralId,
            NoteListParams(pageNo, size)
        )
        when (res) {
            is Result.Success -> {
                val content = res.get().content
                // On an empty page or a failure, the callback is not called.
                if (content.isNotEmpty()) {
                    content.forEach {
                        it.daysOld()
                    }
                    // The previous key is 0 and the next key is 1, so the first loadAfter asks for
                    // page 1.
                    callback.onResult(content, pageNo, pageNo + 1)
                }
            }
            is Result.Failure -> {
                Log.d(TAG, "no more notes to fetch")
            }
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ReferralNote>
    ) {
        val res = api.listNotes(
            authToken,
            agentId,
            referralId,
            NoteListParams(params.key, params.requestedLoadSize)
        )
        when (res) {
            is Result.Success -> {
                val content = res.get().content
                if (content.isNotEmpty()) {
                    content.forEach {
                        it.daysOld()
                    }
                    // The next key is the current key plus one; for example, a load of page 1
                    // hands key 2 to the following loadAfter.
                    callback.onResult(content, params.key + 1)
                }
            }
            is Result.Failure -> {
                // Failures are only logged at debug level; no error reaches the paging callback.
                Log.d(TAG, "no more notes to fetch")
            }
        }
    }

    /**
     * Earlier pages are never fetched, so paging can only extend past the initial page.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ReferralNote>) {
        // nothing to do
    }
}
