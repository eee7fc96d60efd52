package com.evroto.primestreet

import stubs.backend.BackendServer
import java.io.File

/**
 * Starts the backend replacement (stubs/backend) on 127.0.0.1 with the repo's seed and points the
 * app at it through the `primestreet.api.url` property, which MyApp.onCreate reads.
 */
object TestBackend {
    fun start(): BackendServer {
        val seed = File(System.getProperty("user.dir"), "stubs/backend/seed.json").readText()
        val server = BackendServer(seed).start(0)
        System.setProperty("primestreet.api.url", server.baseUrl)
        return server
    }
}
