/*
 * Declares suspending broadcast lookups, either what is on now under an affiliate code or a given
 * day's schedule, for all channels or one media id.
 */
package com.selvoro.globosatplay.broadcast.usecases.getbroadcast.service

import com.selvoro.globosatplay.broadcast.Broadcast
import com.selvoro.globosatplay.broadcast.Location
import java.util.Date

interface BroadcastService {
    suspend fun getNowBroadcastsFromAllChannels(
        affiliateCode: String
    ): List<Broadcast>

    suspend fun getNowBroadcastFor(mediaId: Int, affiliateCode: String): Broadcast

    suspend fun getAllBroadcastsFromAllChannelsByDay(day: Date): List<Broadcast>

    /**
     * Location defaults to null, so callers may leave it out.
     */
    suspend fun getAllBroadcastsByDayFor(mediaId: Int, date: Date, location: Location? = null): Broadcast
}
