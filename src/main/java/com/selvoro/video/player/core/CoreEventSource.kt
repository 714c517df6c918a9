package com.selvoro.video.player.core

import com.selvoro.video.player.base.PlayerEvent

abstract class CoreEventSource {
    /**
     * Rebuilt on every read, so an override of resolveCoreEvents applies each time the set is
     * read.
     */
    val coreEvents: Set<String>
        get() = resolveCoreEvents(
            mutableSetOf(
                PlayerEvent.REQUEST_EXIT_PLAYER.value
            )
        )

    /**
     * Lets subclasses extend the set of core events to listen to.
     */
    open fun resolveCoreEvents(coreEventsToListen: Set<String>): Set<String> {
        return coreEventsToListen
    }
}
