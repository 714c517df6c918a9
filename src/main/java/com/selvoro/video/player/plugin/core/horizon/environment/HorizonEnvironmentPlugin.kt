/*
 * Sends one environment report as the plugin is built. The init block gathers the player id, fixed
 * player and application strings, operating system and device fields from DeviceData and the
 * injected DeviceInfo, and the current network type. These go into a HorizonEnvironmentSchema that
 * is handed to the HorizonSender. Nothing here sends again later, so values that change after
 * construction are not reported.
 */
package com.selvoro.video.player.plugin.core.horizon.environment

import com.selvoro.video.player.device.DeviceData
import com.selvoro.video.player.device.DeviceInfo
import com.selvoro.video.player.di.DependencyGraphProxy
import com.selvoro.video.player.horizon.client.HorizonBasePlugin
import com.selvoro.video.player.horizon.client.HorizonSender
import com.selvoro.video.player.util.NetworkMonitor
import io.meltaria.player.base.BaseObject
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry

class HorizonEnvironmentPlugin(
    core: Core,
    private val horizonClientWrapper: HorizonSender,
    private val networkManager: NetworkMonitor,
    private val platformInfo: DeviceInfo
)  : HorizonBasePlugin(core, "horizonEnvironmentPlugin") {

    companion object {
        val entry: PluginEntry.Core = PluginEntry.Core("horizonEnvironmentPlugin") { core ->
            HorizonEnvironmentPlugin(
                core,
                HorizonSender(HorizonBasePlugin.horizonClient),
                NetworkMonitor(BaseObject.applicationContext),
                DependencyGraphProxy.platformInfo
            )
        }
    }

    /**
     * Runs during construction after the constructor properties are assigned, so
     * horizonClientWrapper, networkManager and platformInfo are already usable here.
     */
    init {
        sendEnvironmentData()
    }

    private fun sendEnvironmentData() {
        // deviceModel joins manufacturer and model with a space, so "Acme" and "X1" become "Acme
        // X1".
        val schema = HorizonEnvironmentSchema(
            playerId = getPlayerId(),
            playerVersion = "18.0.0",
            playerType = "android",
            os = DeviceData.os,
            deviceType = platformInfo.clientType,
            osVersion = DeviceData.osVersion.toString(),
            application = "com.selvoro.video.player",
            initialSize = "0x0",
            deviceModel = "${DeviceData.manufacturer} ${DeviceData.model}",
            networkType = networkManager.getNetworkType()
        )

        horizonClientWrapper.sendSchema(schema)
    }
}
