/*
 * Exposes the casting controls the app uses as one interface backed by the Globocast SDK.
 * initialize registers a Google device service config built from the cast_app_id string resource.
 * instance hands out one shared ChromecastImpl that reaches the SDK through
 * Globocast.getInstance().
 */
package com.selvoro.globosatplay.chromecast

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.selvoro.globosatplay.chromecast.mapper.GlobocastMediaMapper
import com.selvoro.globosatplay.player_entity.Media

import tv.com.selvoro.chromecastdeviceservice.GoogleDeviceServiceConfig
import tv.com.selvoro.globocastsdk.api.Globocast
import tv.com.selvoro.globocastsdk.api.connector.GlobocastConnectionListener
import tv.com.selvoro.globocastsdk.api.playback.GlobocastMediaListener
import tv.com.selvoro.globocastsdk.api.models.Media as GlobocastMedia

interface Chromecast {
    fun configureCastControlls(fragmentActivity: FragmentActivity, viewGroup: ViewGroup?)
    fun isCasting(): Boolean
    fun isConnected(): Boolean
    fun disconnect()
    fun cast(media: Media, metadata: Map<String, Any?>)
    fun play()
    fun stop()
    fun pause()
    fun addMediaListener(listener: GlobocastMediaListener)
    fun addConnectionListener(listener: GlobocastConnectionListener)
    fun getCastingMedia(): GlobocastMedia?
    fun showMiniController(fragmentActivity: FragmentActivity)
    fun showDevicesList(fragmentActivity: FragmentActivity)

    companion object {
        // The instance is created on first access. by lazy is synchronized by default, so
        // concurrent first calls still share one instance.
        val instance: Chromecast by lazy { ChromecastImpl(GlobocastMediaMapper) }
        fun initialize(context: Context) {
            // The Context is used only to read the app id and to pass to the SDK configuration.
            Globocast.configure(listOf(
                GoogleDeviceServiceConfig(context.resources.getString(R.string.cast_app_id))
            ), context)
        }
    }
}
