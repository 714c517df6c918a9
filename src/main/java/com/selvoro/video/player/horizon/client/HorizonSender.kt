/*
 * Sends a schema to the Horizon client from a coroutine on the IO dispatcher, so callers return at
 * once. When the client is null, the launched job sends nothing. Every schema goes out under the
 * monitoring category.
 */
package com.selvoro.video.player.horizon.client

import com.selvoro.horizonclient.HorizonClient
import com.selvoro.video.player.dispatcher.DispatcherProvider
import com.selvoro.video.player.di.DependencyGraphProxy
import com.selvoro.video.player.util.IoScope
import kotlinx.coroutines.launch

open class HorizonSender(private val client: HorizonClient?,
                         private val contextProvider: DispatcherProvider = DependencyGraphProxy.dispatcherProvider
) {

    private val productId = ""
    private val productVersion = ""
    private val category = "monitoring"

    open fun sendSchema(schema: HorizonSchema) {
        IoScope.launch(contextProvider.io()) {
            client?.send(schema.name, schema.version, category, productId, productVersion, schema.data)
        }
    }
}
