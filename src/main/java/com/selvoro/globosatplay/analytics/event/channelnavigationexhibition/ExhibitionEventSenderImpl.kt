/*
 * Sends a non-interaction event marking channel navigation as visible, gated by a flag. The flag
 * starts false and only setEnable changes it, so sendIfEnabled does nothing until setEnable(true)
 * is called. Each sendIfEnabled call while enabled sends another event, and nothing here limits
 * repeats.
 */
package com.selvoro.globosatplay.analytics.event.channelnavigationexhibition

import com.selvoro.globosatplay.analytics.dimension.cdconnection.CdConnection
import com.selvoro.globosatplay.analytics.dimension.repository.DimensionRepository
import com.selvoro.globosatplay.analytics.event.Event
import com.selvoro.globosatplay.analytics.event.EventTracker
import com.selvoro.globosatplay.analytics.event.EventType

class ExhibitionEventSenderImpl(
    private val tracker: EventTracker,
    private val cdConnection: CdConnection,
    private val repository: DimensionRepository
) : ExhibitionEventSender {
    private var isEnabled: Boolean = false

    /**
     * Fifteen keys: the twelve of EventSenderImpl's applicationKeys plus "97", "160" and "160-m".
     */
    private val dimenKeys = listOf(
        "1",
        "14",
        "19",
        "36",
        "40",
        "90",
        "94",
        "95",
        "96",
        "97",
        "98",
        "99",
        "160",
        "200",
        "160-m"
    )
    override fun sendIfEnabled() {
        if (isEnabled) {
            sendEvent()
        }
    }

    override fun setEnable(isEnabled: Boolean) {
        this.isEnabled = isEnabled
    }

    /**
     * This follows the same steps as the EventSenderImpl senders: set() runs before the dimensions
     * are read, then the event is sent as NON_INTERACTION.
     */
    private fun sendEvent() {
        cdConnection.set()
        val dimensions = repository.get(dimenKeys)
        val event = Event.Builder()
            .setDimensions(dimensions)
            .sendChannelNavigationIsVisible()
            .build()
        tracker.send(EventType.NON_INTERACTION, event)
    }
}
