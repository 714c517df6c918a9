/*
 * Builds a HorizonContainerPlugin for a Core, giving it a new HorizonSender over
 * HorizonBasePlugin.horizonClient and a new EpgProgramJsonAdapter, which the plugin uses to turn
 * the current LiveProgram into JSON.
 */
package com.selvoro.video.player.plugin.core.horizon.events

import com.selvoro.video.player.horizon.client.HorizonBasePlugin
import com.selvoro.video.player.horizon.client.HorizonSender
import com.selvoro.video.player.json.EpgProgramJsonAdapter
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.core.CorePlugin

internal object HorizonContainerPluginFactory: (Core) -> CorePlugin {
    override fun invoke(core: Core): CorePlugin {
        val horizonClient = HorizonBasePlugin.horizonClient
        val horizonClientWrapper = HorizonSender(horizonClient)
        return HorizonContainerPlugin(core, horizonClientWrapper, EpgProgramJsonAdapter())
    }
}
