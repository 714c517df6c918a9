/*
 * Reports ad details to Horizon. When the playback signals that an ad loaded, the bundle's
 * "advertisement" entry is paired with the session id in a HorizonAdSchema and handed to the
 * HorizonSender. A listener is registered on each playback change, and its id is kept in the base
 * class's playbackListenerIds.
 */
package com.selvoro.video.player.plugin.core.horizon.ads

import android.os.Bundle
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.horizon.client.HorizonBasePlugin
import com.selvoro.video.player.horizon.client.HorizonSender
import com.selvoro.video.player.plugin.container.AdsInfo
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry

class HorizonAdsInfoPlugin(
    core: Core,
    private val horizonClientWrapper: HorizonSender
) : HorizonBasePlugin(core, "horizonadsinfoplugin") {

    companion object {
        val entry: PluginEntry.Core = PluginEntry.Core("horizonadsinfoplugin") { core ->
            HorizonAdsInfoPlugin(core, HorizonSender(HorizonBasePlugin.horizonClient))
        }
    }

    private fun sendAdsInfo(videoSessionId: String, adsInfo: AdsInfo) {
        val schema = HorizonAdSchema(videoSessionId = videoSessionId, adsInfo = adsInfo)
        horizonClientWrapper.sendSchema(schema)
    }

    /**
     * A null bundle or a missing "advertisement" entry sends nothing, while a stored value that is
     * not an AdsInfo makes the cast throw.
     */
    private fun handleEvent(bundle: Bundle?) {
        withSessionId { id ->
            val adsInfo = bundle?.getSerializable("advertisement")
            if (adsInfo != null) {
                sendAdsInfo(id, adsInfo as AdsInfo)
            }
        }
    }

    override fun onPlaybackChanged(playback: Playback) {
        super.onPlaybackChanged(playback)

        playbackListenerIds.add(listenTo(playback, PlayerEvent.DID_LOAD_AD.value, ::handleEvent))
    }

}
