package com.evroto.primestreet.viewmodel

import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.collection.ArraySet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Keeps its own observer set instead of LiveData's. Observers are dropped when their owner is
 * destroyed, no value is stored, each set reaches observers at once on the calling thread, and
 * each post reaches them on the main thread.
 */
class LiveEvent<T> : MutableLiveData<T>() {

    private val observers = ArraySet<Observer<in T>>()

    private val mainHandler = Handler(Looper.getMainLooper())

    fun observeOnce(owner: LifecycleOwner, observer: (T) -> Unit) {
        observe(owner, object : Observer<T> {
            override fun onChanged(t: T) {
                try {
                    // Removed before the callback runs, so it fires at most once even if the
                    // callback throws or sets a new value.
                    removeObserver(this)
                    observer(t)
                } catch (e: Exception) {
                    Log.e(TAG, "failed to remove observer or call observe", e)
                }
            }
        })
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        observers.add(observer)
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    removeObserver(observer)
                }
            }
        })
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Check if observers contain passed observer.
        if (observers.contains(observer)) {
            // Remove observer from the list.
            observers.remove(observer)
        }
    }

    override fun setValue(value: T?) {
        // filterNotNull copies the set, so observers that remove themselves during dispatch don't
        // disturb the loop.
        observers.filterNotNull().forEach { it.onChanged(value) }
    }

    override fun postValue(value: T?) {
        mainHandler.post { setValue(value) }
    }

    /**
     * Called when there are no active observers. Observers must implement and add themselves in order to be notified
     * of further changes. Use this method to perform any cleanup.
     */
    override fun onInactive() {
        super.onInactive()
    }

    companion object {
        private const val TAG = "LiveEvent"
    }
}
