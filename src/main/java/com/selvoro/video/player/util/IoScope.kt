/*
 * Runs every coroutine launched in this scope on one dedicated background thread, so they execute
 * one at a time.
 */
package com.selvoro.video.player.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

internal object IoScope : CoroutineScope {
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    override val coroutineContext: CoroutineContext
        get() = dispatcher
}
