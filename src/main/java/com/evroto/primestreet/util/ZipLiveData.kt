/*
 * Combines two LiveData into one that emits Pairs of their latest values, and emits nothing until
 * both sources hold a non-null value.
 */
package com.evroto.primestreet.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import kotlin.Pair

fun <A, B> zipLiveData(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> {

    val mediatorLiveData = MediatorLiveData<Pair<A, B>>()
    var lastA: A? = null
    var lastB: B? = null
    fun update() {
        // Copying to locals lets the null check smart-cast the captured vars.
        val localLastA = lastA
        val localLastB = lastB
        if (localLastA != null && localLastB != null) mediatorLiveData.value = Pair(localLastA, localLastB)
    }
    mediatorLiveData.addSource(a) { lastA = it; update() }
    mediatorLiveData.addSource(b) { lastB = it; update() }
    return mediatorLiveData
}
