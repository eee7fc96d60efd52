/*
 * Serves as a coroutine scope on the IO dispatcher and holds one AgentApi, built from that same
 * context.
 */
package com.evroto.primestreet.repo

import com.evroto.primestreet.api.AgentApi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import kotlin.coroutines.CoroutineContext

class ProfileRepo : CoroutineScope {
    companion object {
        private const val TAG = "ProfileRepo"
    }

    // Runs on the IO dispatcher without a parent Job
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * Created on first access and then reused, so later calls share one AgentApi instance.
     */
    private val api: AgentApi by lazy {
        AgentApi(coroutineContext)
    }
}
