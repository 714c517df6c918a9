/*
 * Reports media-control actions to the inherited handleEvent: quick seeks, skip-button clicks,
 * recap skips, orientation changes and double touches. Each event name is paired with an extractor
 * that turns the event bundle into an optional string value. Core events are bound once, at
 * construction. Container events are bound again each time the active container changes, after
 * stopContainerEvents removes the listeners recorded in containerListenerIds. Extractors are
 * stored as KFunction references and cast to (Bundle) -> String? when called, so each one must
 * take exactly one Bundle.
 */
package com.selvoro.video.player.plugin.core.horizon.events

import android.os.Bundle
import com.selvoro.video.player.R
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.base.PlayerEventData
import com.selvoro.video.player.horizon.client.HorizonBasePlugin
import com.selvoro.video.player.horizon.client.HorizonSender
import com.selvoro.video.player.plugin.core.quickseek.QuickSeekHelper
import io.meltaria.player.base.Event
import io.meltaria.player.base.EventData
import io.meltaria.player.base.InternalEventData
import io.meltaria.player.components.Core
import io.meltaria.player.components.Orientation
import io.meltaria.player.plugin.PluginEntry
import kotlin.reflect.KFunction

internal class HorizonMediaControlEventsPlugin(
    core: Core,
    horizonClientWrapper: HorizonSender
) : HorizonEventTracker(core, horizonClientWrapper, "HorizonMediaControlEventsPlugin") {

    companion object {
        val entry = PluginEntry.Core(
            name = "HorizonMediaControlEventsPlugin",
            factory = { core ->
                HorizonMediaControlEventsPlugin(
                    core,
                    HorizonSender(HorizonBasePlugin.horizonClient)
                )
            }
        )
    }

    /**
     * These events are raised by the active container, not the core; extractNothing marks events
     * that are reported without a value.
     */
    private val containerMappings: List<Pair<String, KFunction<String?>>> = listOf(
        InternalEvent.DID_QUICK_SEEK.value to ::extractNothing,
        PlayerEvent.SKIP_BUTTON_CLICKED.value to ::extractSkipButtonLabel,
        PlayerEvent.WILL_SKIP_RECAP.value to ::extractNothing
    )

    private val coreMappings: List<Pair<String, KFunction<String?>>> = listOf(
        Event.DID_CHANGE_SCREEN_ORIENTATION.value to ::extractOrientation,
        io.meltaria.player.base.InternalEvent.DID_DOUBLE_TOUCH_MEDIA_CONTROL.value to ::extractPosition
    )

    /**
     * Holds the ids returned by activeContainer.on, so the listeners can be removed when the
     * container changes.
     */
    private val containerListenerIds = mutableListOf<String>()

    init {
        bindCoreEvents()
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindContainerEvents() {
        stopContainerEvents()

        // With no active container, on is never called; mapNotNull drops those nulls, so only real
        // registrations are stored.
        containerListenerIds.addAll(
            containerMappings.mapNotNull { (event, extractor) ->
                core.activeContainer?.on(event) { bundle ->
                    // Every extractor takes the event's bundle and returns the value to send
                    handleEvent(event, bundle?.let { (extractor as (Bundle) -> String?)(it) })
                }
            }
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindCoreEvents() {
        coreMappings.forEach {
            val event = it.first
            val extractor = it.second
            listenTo(core, event) { bundle ->
                handleEvent(event, bundle?.let { extra -> (extractor as (Bundle) -> String?)(extra) })
            }
        }
        listenTo(core, io.meltaria.player.base.InternalEvent.DID_CHANGE_ACTIVE_CONTAINER.value) {
            bindContainerEvents()
        }
    }

    private fun extractNothing(extra: Bundle): String? = null

    private fun extractOrientation(extra: Bundle): String? {
        // The value is read untyped and cast; its enum name is sent in lowercase, and a missing
        // entry gives null.
        val screenOrientationTyped = extra[EventData.ORIENTATION.value] as Orientation?
        return screenOrientationTyped?.name?.lowercase()
    }

    private fun extractPosition(extra: Bundle): String? {
        // Missing keys read as 0, so an empty bundle gives width 0 and x 0.
        val width = extra.getInt(InternalEventData.WIDTH.value)
        // The float touch position is truncated, for example 120.9 becomes 120, before
        // QuickSeekHelper picks a side.
        val touchXAxis = extra.getFloat(InternalEventData.TOUCH_X_AXIS.value).toInt()

        return if (QuickSeekHelper.isLeftSide(width, touchXAxis)) {
            "left"
        } else {
            "right"
        }
    }

    private fun extractSkipButtonLabel(bundle: Bundle): String? {
        // Labels other than these two, or a missing label, give null, so the click is still passed
        // on, just without text.
        return when (bundle.getString(PlayerEventData.SKIP_BUTTON_LABEL.value)) {
            "skipOpeningButton" -> applicationContext.getString(R.string.skip_intro)
            "skipRecapButton" -> applicationContext.getString(R.string.skip_recap)
            else -> null
        }
    }

    private fun stopContainerEvents() {
        // Ids are cleared after use, so stopListening runs only once for each listener.
        containerListenerIds.forEach { stopListening(it) }
        containerListenerIds.clear()
    }
}
