/*
 * Forwards each Chromecast call to the matching part of the Globocast SDK singleton: view for the
 * controls, mini controller and device list, connector for the connection, and playback for media.
 * It keeps no state of its own beyond the media mapper.
 */
package com.selvoro.globosatplay.chromecast

import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.selvoro.globosatplay.chromecast.mapper.GlobocastMediaMapper
import com.selvoro.globosatplay.player_entity.Media

import tv.com.selvoro.globocastsdk.api.Globocast
import tv.com.selvoro.globocastsdk.api.connector.GlobocastConnectionListener
import tv.com.selvoro.globocastsdk.api.playback.GlobocastMediaListener
import tv.com.selvoro.globocastsdk.api.models.Media as GlobocastMedia

internal class ChromecastImpl(private val mapper: GlobocastMediaMapper) : Chromecast {

    override fun configureCastControlls(fragmentActivity: FragmentActivity, viewGroup: ViewGroup?) {
        // Every call uses ?. chains, so when getInstance() or the needed component is null, the
        // command is silently skipped.
        Globocast.getInstance()?.view?.configureCastControls(fragmentActivity, viewGroup)
    }

    override fun disconnect() {
        Globocast.getInstance()?.connector?.disconnect()
    }

    override fun isCasting(): Boolean {
        // Queries fall back with ?:, so a missing SDK instance or playback reads as false.
        return Globocast.getInstance()?.playback?.isCasting ?: false
    }

    override fun isConnected(): Boolean {
        return Globocast.getInstance()?.connector?.isConnected ?: false
    }

    override fun cast(media: Media, metadata: Map<String, Any?>) {
        // The mapper converts the app's Media and metadata map before playback receives them.
        // Because ?. skips evaluating arguments when the receiver is null, the mapping runs only
        // when playback is present.
        Globocast.getInstance()?.playback?.cast(mapper.map(media, metadata))
    }

    override fun play() {
        Globocast.getInstance()?.playback?.play()
    }

    override fun stop() {
        Globocast.getInstance()?.playback?.stop()
    }

    override fun pause() {
        Globocast.getInstance()?.playback?.pause()
    }

    override fun addMediaListener(listener: GlobocastMediaListener) {
        Globocast.getInstance()?.playback?.addMediaListener(listener)
    }

    override fun addConnectionListener(listener: GlobocastConnectionListener) {
        Globocast.getInstance()?.connector?.addConnectionListener(listener)
    }

    override fun showMiniController(fragmentActivity: FragmentActivity){
        Globocast.getInstance()?.view?.showMiniController(fragmentActivity)
    }

    override fun showDevicesList(fragmentActivity: FragmentActivity){
        Globocast.getInstance()?.view?.showDeviceList(fragmentActivity)
    }

    override fun getCastingMedia(): GlobocastMedia? {
        // Null can come from a missing SDK instance or playback, as well as from castingMedia
        // itself.
        return Globocast.getInstance()?.playback?.castingMedia
    }
}
