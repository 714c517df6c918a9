/*
 * Implements the broadcast lookups by calling the client service and turning each response into a
 * Broadcast through BroadcastMapper. Each method passes the mapper the core broadcast fragment
 * from the response and a slot list read from its EPG field. The "now" queries use the current
 * slots, and the day queries use the entries of the by-date EPG. Media ids are sent to the client
 * as strings.
 */
package com.selvoro.globosatplay.broadcast.usecases.getbroadcast.service

import com.selvoro.globosatplay.broadcast.Broadcast
import com.selvoro.globosatplay.broadcast.Location
import com.selvoro.globosatplay.broadcast.usecases.getbroadcast.service.mapper.BroadcastMapper
import com.selvoro.globosatplay.jarvis.modules.broadcast.service.BroadcastClientService
import java.util.Date

class BroadcastServiceImpl internal constructor(private val clientService: BroadcastClientService) : BroadcastService {

    override suspend fun getNowBroadcastsFromAllChannels(
        affiliateCode: String
    ): List<Broadcast> =
        clientService.getNowBroadcasts(affiliateCode).map {
            // The slot list is null, not empty, when epgCurrentSlots() returns null, because the
            // safe call skips the map.
            BroadcastMapper.from(
                apolloBroadcast = it.fragments()
                    .broadcastFragment()
                    .fragments()
                    .broadcastCoreFragment(),
                slots = it.fragments()
                    .broadcastFragment()
                    .epgCurrentSlots()
                    ?.map { epgCurrentSlot ->  epgCurrentSlot.fragments().slotFragment() }
            )
        }

    override suspend fun getNowBroadcastFor(mediaId: Int, affiliateCode: String): Broadcast {
        // The Int media id is turned into its decimal string, so 42 becomes "42", because the
        // client takes it as a String.
        val now = clientService.getNowBroadcastByMediaId(mediaId.toString(), affiliateCode)
        return BroadcastMapper.from(
            apolloBroadcast = now.fragments().broadcastFragment().fragments().broadcastCoreFragment(),
            slots = now.fragments()
                .broadcastFragment()
                .epgCurrentSlots()
                ?.map { it.fragments().slotFragment() }
        )
    }

    override suspend fun getAllBroadcastsFromAllChannelsByDay(day: Date): List<Broadcast> {
        val byDay = clientService.getBroadcastsByDay(day)
        return byDay.map {
            // Day queries read slots from epgByDate().entries(), and a null at either step gives
            // null slots for that broadcast.
            BroadcastMapper.from(
                apolloBroadcast = it.fragments()
                    .broadcastByDayFragment()
                    .fragments()
                    .broadcastCoreFragment(),
                slots = it.fragments()
                    .broadcastByDayFragment()
                    .epgByDate()?.entries()?.map { entry -> entry.fragments().slotFragment() }

            )
        }
    }

    override suspend fun getAllBroadcastsByDayFor(mediaId: Int, date: Date, location: Location?): Broadcast {
        // With no location, latitude and longitude are both passed as null; otherwise both come
        // from the same Location.
        val byDayByMediaId = clientService.getBroadcastsByDayByMediaId(mediaId.toString(), date, location?.latitude, location?.longitude)
        return BroadcastMapper.from(
            apolloBroadcast = byDayByMediaId.fragments().broadcastByDayFragment().fragments().broadcastCoreFragment(),
            slots = byDayByMediaId.fragments().broadcastByDayFragment().epgByDate()?.entries()?.map { entry -> entry.fragments().slotFragment() }
        )
    }
}
