/*
 * Reports playback metadata changes to Horizon as tracked events. Each event in a fixed list is
 * paired with an extractor that turns the event's Bundle into an optional string value. When a
 * playback is set, a listener is registered for every pair. Each time one fires, it passes the
 * event name, the extracted value and the current active playback's name to handleEvent. The
 * listener ids are added to the inherited playbackListenerIds.
 */
package com.selvoro.video.player.plugin.core.horizon.events

import android.os.Bundle
import com.selvoro.video.player.horizon.client.HorizonBasePlugin
import com.selvoro.video.player.horizon.client.HorizonSender
import com.selvoro.video.player.json.LanguageJsonAdapter
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.base.EventData
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.InternalEventData
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry

internal class HorizonPlaybackMetadataPlugin(
    core: Core,
    horizonClientWrapper: HorizonSender,
    private val jsonAdapter: LanguageJsonAdapter
) : HorizonEventTracker(core, horizonClientWrapper, "horizonplaybackmetadataplugin") {

    companion object {
        /**
         * Registers under the same name that is passed to the base class, and wraps the shared
         * horizonClient in a new HorizonSender.
         */
        val entry = PluginEntry.Core("horizonplaybackmetadataplugin") { core ->
            val client = HorizonBasePlugin.horizonClient
            HorizonPlaybackMetadataPlugin(
                core = core,
                horizonClientWrapper = HorizonSender(client),
                jsonAdapter = LanguageJsonAdapter(BaseObject.applicationContext)
            )
        }
    }

    private val eventExtractors = listOf(
        Event.DID_LOOP.value to ::extractNothing,
        Event.DID_CHANGE_DVR_AVAILABILITY.value to ::extractDvrAvailability,
        Event.DID_UPDATE_BITRATE.value to ::extractBitrate,
        InternalEvent.DID_FIND_AUDIO.value to ::extractAvailableAudios,
        InternalEvent.DID_FIND_SUBTITLE.value to ::extractAvailableSubtitles,
        Event.DID_UPDATE_AUDIO.value to ::extractSelectedAudio,
        Event.DID_UPDATE_SUBTITLE.value to ::extractSelectedSubtitle
    )

    /**
     * Loop events carry no value, so this always yields null.
     */
    private fun extractNothing(bundle: Bundle): String? = null

    /**
     * Bundle.getBoolean returns false when the key is absent, so a missing flag is reported as
     * "false".
     */
    private fun extractDvrAvailability(bundle: Bundle): String? =
        bundle.getBoolean("available").toString()

    /**
     * A missing bitrate reads as 0 and is sent as "0".
     */
    private fun extractBitrate(bundle: Bundle) = bundle.getLong(EventData.BITRATE.value).toString()

    private fun extractAvailableAudios(bundle: Bundle): String? {
        // The found list is sent as JSON; an absent list gives a null value.
        val data = bundle.getStringArrayList(InternalEventData.FOUND_AUDIOS.value)
        return data?.let(jsonAdapter::toJson)
    }

    private fun extractAvailableSubtitles(bundle: Bundle): String? {
        val data = bundle.getStringArrayList(InternalEventData.FOUND_SUBTITLES.value)
        return data?.let(jsonAdapter::toJson)
    }

    private fun extractSelectedAudio(bundle: Bundle): String? {
        // The single selected audio string is still passed through the JSON adapter; if it is
        // absent, the value is null.
        val data = bundle.getString(EventData.UPDATED_AUDIO.value)
        return data?.let(jsonAdapter::toJson)
    }

    private fun extractSelectedSubtitle(bundle: Bundle): String? {
        val data = bundle.getString(EventData.UPDATED_SUBTITLE.value)
        return data?.let(jsonAdapter::toJson)
    }

    private fun attachListeners(playback: Playback) {
        playbackListenerIds += eventExtractors.map { (eventName, extractor) ->
            listenTo(playback, eventName) { bundle ->
                val value = bundle?.let { extractor(it) }
                // The subject is read from core.activePlayback when the event fires, not from the
                // playback the listener was attached to.
                val activePlayback = core.activePlayback
                handleEvent(eventName, value, activePlayback?.name)
            }
        }
    }

    override fun onPlaybackChanged(playback: Playback) {
        super.onPlaybackChanged(playback)
        attachListeners(playback)
    }
}
