package com.selvoro.globosatplay.broadcast.usecases.getbroadcast.service

import com.selvoro.globosatplay.broadcast.Broadcast
import com.selvoro.globosatplay.broadcast.Location
import com.selvoro.globosatplay.broadcast.usecases.getbroadcast.service.mapper.BroadcastMapper
import com.selvoro.globosatplay.jarvis.modules.broadcast.service.BroadcastClientService
import java.util.Date

/**
 * Turns client query results into Broadcast values; each method pairs the core fragment with the
 * slot fragments of its own query shape.
 */
class BroadcastServiceImpl(private val clientService: BroadcastClientService) : BroadcastService {

    override suspend fun getNowBroadcastsFromAllChannels(
        affiliateCode: String
    ): List<Broadcast> =
        clientService.getNowBroadcasts(affiliateCode).map {
            // A missing epgCurrentSlots list reaches the mapper as null, not as an empty list, so
            // the mapper decides how a channel without slots looks.
            BroadcastMapper.from(
                coreFragment = it.fragments()
                    .broadcastFragment()
                    .fragments()
                    .broadcastCoreFragment(),
                slotsFragment = it.fragments()
                    .broadcastFragment()
                    .epgCurrentSlots()
                    ?.map { epgCurrentSlot ->  epgCurrentSlot.fragments().slotFragment() }
            )
        }

    override suspend fun getNowBroadcastFor(mediaId: Int, affiliateCode: String): Broadcast {
        val now = clientService.getNowBroadcastByMediaId(mediaId.toString(), affiliateCode)
        return BroadcastMapper.from(
            coreFragment = now.fragments().broadcastFragment().fragments().broadcastCoreFragment(),
            slotsFragment = now.fragments()
                .broadcastFragment()
                .epgCurrentSlots()
                ?.map { it.fragments().slotFragment() }
        )
    }

    override suspend fun getAllBroadcastsFromAllChannelsByDay(day: Date): List<Broadcast> {
        val byDay = clientService.getBroadcastsByDay(day)
        return byDay.map {
            // By-day results take slots from the epgByDate entries instead of current slots; null
            // at either level yields null slots.
            BroadcastMapper.from(
                coreFragment = it.fragments()
                    .broadcastByDayFragment()
                    .fragments()
                    .broadcastCoreFragment(),
                slotsFragment = it.fragments()
                    .broadcastByDayFragment()
                    .epgByDate()?.entries()?.map { entry -> entry.fragments().slotFragment() }

            )
        }
    }

    override suspend fun getAllBroadcastsByDayFor(mediaId: Int, date: Date, location: Location?): Broadcast {
        // mediaId goes to the client as text; with no location, latitude and longitude are both
        // sent as null.
        val byDayByMediaId = clientService.getBroadcastsByDayByMediaId(mediaId.toString(), date, location?.latitude, location?.longitude)
        return BroadcastMapper.from(
            coreFragment = byDayByMediaId.fragments().broadcastByDayFragment().fragments().broadcastCoreFragment(),
            slotsFragment = byDayByMediaId.fragments().broadcastByDayFragment().epgByDate()?.entries()?.map { entry -> entry.fragments().slotFragment() }
        )
    }
}
