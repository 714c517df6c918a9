/*
 * Holds a dispatcher provider, an HTTP client taken from the dependency graph by default, and an
 * optional job. cancel stops that job when one is set and otherwise does nothing.
 */
package com.selvoro.video.player.plugin.container

import com.selvoro.video.player.dispatcher.DispatcherProvider
import com.selvoro.video.player.di.DependencyGraphProxy
import com.selvoro.video.player.network.HttpClient
import kotlinx.coroutines.Job

internal class AdsRequestController(
    private val dispatcherProvider: DispatcherProvider,
    private val httpClient: HttpClient = DependencyGraphProxy.httpClient
) {

    private var job: Job? = null

    fun cancel() {
        job?.cancel()
    }
}
