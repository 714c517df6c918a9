package com.selvoro.globoid.network.services.discovery.webos.service

import kotlin.concurrent.thread

/**
 * Runs the webOS discovery's work off the calling thread.
 */
internal class ThreadingManager private constructor() {
    fun runOnBackground(action: () -> Unit) {
        thread { action() }
    }

    companion object {
        private val default = ThreadingManager()

        fun getDefault(): ThreadingManager = default
    }
}
