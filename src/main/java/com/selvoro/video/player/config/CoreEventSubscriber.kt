package com.selvoro.video.player.config

import com.selvoro.video.player.base.PlayerEvent

import io.meltaria.player.base.Event

abstract class CoreEventSubscriber {

    // Hook for subclasses to adjust the set of core events to listen to.
    open fun configureCoreEvents(coreEventsToListen: MutableSet<String>): MutableSet<String> {
        return coreEventsToListen
    }

    /**
     * A new set is built on every call, so subclass changes never carry over between calls.
     */
    fun getDefaultCoreEvents() : MutableSet<String> {
        val coreEventsToListen = mutableSetOf(
            PlayerEvent.AUTHORIZED.value,
            Event.DID_UPDATE_POSTER.value,
            Event.REQUEST_POSTER_UPDATE.value
        )
        return configureCoreEvents(coreEventsToListen)
    }
}
