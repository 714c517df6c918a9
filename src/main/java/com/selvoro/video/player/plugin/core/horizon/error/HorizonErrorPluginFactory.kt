/*
 * Builds a HorizonErrorPlugin for a Core, wrapping the client read from
 * HorizonBasePlugin.horizonClient in a new HorizonSender each time it is invoked, so each plugin
 * gets its own sender.
 */
package com.selvoro.video.player.plugin.core.horizon.error

import com.selvoro.video.player.horizon.client.HorizonBasePlugin
import com.selvoro.video.player.horizon.client.HorizonSender
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.core.CorePlugin

internal object HorizonErrorPluginFactory: (Core) -> CorePlugin {
    override fun invoke(core: Core): CorePlugin {
        val horizonClient = HorizonBasePlugin.horizonClient
        val horizonClientWrapper = HorizonSender(horizonClient)
        return HorizonErrorPlugin(core, horizonClientWrapper)
    }
}
