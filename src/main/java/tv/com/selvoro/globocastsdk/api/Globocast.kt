package tv.com.selvoro.globocastsdk.api

import android.content.Context
import tv.com.selvoro.globocastsdk.api.auth.GlobocastAuthProvider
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

    fun configureAuthProvider(authProvider: GlobocastAuthProvider) {
        view.authenticationRouter.configure(authProvider)
    }

    companion object {
        private var instance: Globocast? = null

        fun configure(configs: List<DeviceServiceConfig>, context: Context) {
            ResourceLoader.configure(context)
            Sdk.configure(configs.map { it.makeService(context.applicationContext) })
            if (instance == null) {
                instance = Globocast(
                    GlobocastConnector(Sdk.connector),
                    GlobocastPlayback(Sdk.playback),
                    GlobocastViewRouter.shared
                )
            }
        }

        fun getInstance(): Globocast? = instance
    }
}
