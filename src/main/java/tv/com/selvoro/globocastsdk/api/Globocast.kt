package tv.com.selvoro.globocastsdk.api

import android.content.Context
import tv.com.selvoro.globocastsdk.api.connector.GlobocastConnector
import tv.com.selvoro.globocastsdk.api.playback.GlobocastPlayback
import tv.com.selvoro.globocastsdk.commons.ResourceLoader
import tv.com.selvoro.globocastsdk.core.Sdk
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceServiceConfig
import tv.com.selvoro.globocastsdk.view.router.GlobocastViewRouter

/**
 * The cast SDK's entry: configure it once with the device services to use, then reach its
 * connector, playback and views through getInstance(), which is null until configured.
 */
class Globocast private constructor(
    val connector: GlobocastConnector,
    val playback: GlobocastPlayback,
    val view: GlobocastViewRouter
) {

    companion object {
        private var instance: Globocast? = null

        fun configure(configs: List<DeviceServiceConfig>, context: Context) {
            ResourceLoader.configure(context)
            Sdk.configure((configs + settingConfigs()).map { it.makeService(context.applicationContext) })
            if (instance == null) {
                instance = Globocast(
                    GlobocastConnector(Sdk.connector),
                    GlobocastPlayback(Sdk.playback),
                    GlobocastViewRouter.shared
                )
            }
        }

        fun getInstance(): Globocast? = instance

        /**
         * The device services that the setting globocast.services adds (class names of
         * DeviceServiceConfig, comma-separated), so that a run on this machine finds its stand-in
         * device.
         */
        private fun settingConfigs(): List<DeviceServiceConfig> =
            System.getProperty(SERVICES_PROPERTY).orEmpty().split(',').filter { it.isNotBlank() }
                .map { Class.forName(it.trim()).getDeclaredConstructor().newInstance() as DeviceServiceConfig }

        const val SERVICES_PROPERTY = "globocast.services"
    }
}
