/*
 * Queues each occurrence of one playback event, with its bundle, into the plugin's pendingEvents
 * so DFPPlugin can replay it after an ad.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle
import io.meltaria.player.components.Playback

internal class PendingEventListener(private val event: String, playback: Playback, private val plugin: DFPPlugin) : (Bundle?) -> Unit {

    fun offerEvent(bundle: Bundle?) = plugin.pendingEvents.offer(DFPPlugin.PendingEvent(event, bundle))

    override fun invoke(bundle: Bundle?) {
        offerEvent(bundle)
    }
}
