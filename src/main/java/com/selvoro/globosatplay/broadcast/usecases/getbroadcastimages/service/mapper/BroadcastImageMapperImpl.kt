/*
 * Flattens a client query Broadcast into a BroadcastImage: the on-air images come from the
 * broadcast, title data and slot name from the first current EPG slot, and slug and logo from the
 * channel.
 */
package com.selvoro.globosatplay.broadcast.usecases.getbroadcastimages.service.mapper

import com.selvoro.globosatplay.broadcast.BroadcastImage
import com.selvoro.globosatplay.jarvis.modules.broadcast.get.broadcastImage.BroadcastImageGetterQuery

internal class BroadcastImageMapperImpl : BroadcastImageMapper {
    override fun map(broadcastImage: BroadcastImageGetterQuery.Broadcast): BroadcastImage {
        // The arguments are positional, so their order must match BroadcastImage's constructor. A
        // null or empty epgCurrentSlots makes the title id, the three covers and the slot name
        // null.
        return BroadcastImage(
            broadcastImage.epgCurrentSlots()?.firstOrNull()?.title()?.titleId(),
            broadcastImage.imageOnAirMobile(),
            broadcastImage.imageOnAirTabletPortrait(),
            broadcastImage.imageOnAirTabletLandscape(),
            broadcastImage.epgCurrentSlots()?.firstOrNull()?.title()?.cover()?.mobile(),
            broadcastImage.epgCurrentSlots()?.firstOrNull()?.title()?.cover()?.tabletPortrait(),
            broadcastImage.epgCurrentSlots()?.firstOrNull()?.title()?.cover()?.tabletLandscape(),
            broadcastImage.channel()?.slug(),
            broadcastImage.channel()?.trimmedLogo(),
            broadcastImage.epgCurrentSlots()?.firstOrNull()?.name()
        )
    }
}
