/*
 * Builds the domain Media from a broadcast fragment. The three on-air image URLs are read from the
 * broadcast itself, while the service id, access level and headline come from its nested video
 * fragment. A missing image becomes an empty string and a missing service id becomes 0.
 */
package com.selvoro.globosatplay.broadcast.usecases.getbroadcast.service.mapper

import com.selvoro.globosatplay.broadcast.AvailableFor
import com.selvoro.globosatplay.broadcast.Media
import com.selvoro.globosatplay.jarvis.fragment.BroadcastCoreFragment
import com.selvoro.globosatplay.jarvis.type.SubscriptionType

object MediaMapper {

    fun from(broadcast: BroadcastCoreFragment) : Media {
        // The id comes from the broadcast's mediaId, not from the nested video fragment, and it
        // has no null fallback.
        val id = broadcast.mediaId().toInt()
        val serviceId = broadcast.media()
                ?.fragments()
                ?.broadcastVideoFragment()?.serviceId() ?: 0
        val onAirMobile = broadcast.imageOnAirMobile() ?: ""
        val onAirTabletPortrait = broadcast.imageOnAirTabletPortrait() ?: ""
        val onAirTabletLandscape = broadcast.imageOnAirTabletLandscape() ?: ""
        val availableFor = mapAvailableFor(broadcast.media()
                ?.fragments()
                ?.broadcastVideoFragment()
                ?.availableFor())
        // The headline keeps its nullability and is null whenever the media chain is missing.
        val headline = broadcast.media()?.fragments()?.broadcastVideoFragment()?.headline()

        return Media(
                id = id,
                serviceId = serviceId,
                thumbMobile = onAirMobile,
                thumbTabletPortrait = onAirTabletPortrait,
                thumbTabletLandscape = onAirTabletLandscape,
                availableFor = availableFor,
                headline = headline
        )
    }

    /**
     * LOGGED_IN and SUBSCRIBER map one-to-one. A null value or any other SubscriptionType becomes
     * ANONYMOUS.
     */
    private fun mapAvailableFor(availableFor: SubscriptionType?) : AvailableFor {
        return if (availableFor == SubscriptionType.LOGGED_IN) {
            AvailableFor.LOGGED_IN
        } else if (availableFor == SubscriptionType.SUBSCRIBER) {
            AvailableFor.SUBSCRIBER
        } else {
            AvailableFor.ANONYMOUS
        }
    }

}
