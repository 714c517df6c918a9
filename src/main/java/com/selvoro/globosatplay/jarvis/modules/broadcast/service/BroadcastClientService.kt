/*
 * Exposes broadcast, broadcast-image and cover lookups through one BroadcastClient, which it
 * builds from the Jarvis instance's client and scale. Every method is a suspend call that passes
 * its arguments through unchanged and returns whatever the client returns. No method catches
 * anything, so any error handling lives in BroadcastClient.
 */
package com.selvoro.globosatplay.jarvis.modules.broadcast.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.broadcast.client.BroadcastClient
import com.selvoro.globosatplay.jarvis.modules.broadcast.get.broadcast.GetBroadcastByDayByMediaIdQuery
import com.selvoro.globosatplay.jarvis.modules.broadcast.get.broadcast.GetBroadcastsByDayQuery
import com.selvoro.globosatplay.jarvis.modules.broadcast.get.broadcast.GetNowBroadcastByMediaIdQuery
import com.selvoro.globosatplay.jarvis.modules.broadcast.get.broadcast.GetNowBroadcastsQuery
import com.selvoro.globosatplay.jarvis.modules.broadcast.get.broadcastImage.BroadcastImageGetterQuery
import com.selvoro.globosatplay.jarvis.modules.broadcast.get.cover.GetCoverQuery

import java.io.IOException
import java.util.Date

internal class BroadcastClientService(jarvis: Jarvis) {
    /**
     * Created once per service, so every call on one service shares this client and the scale it
     * was given at construction.
     */
    private val broadcastClient: BroadcastClient =
        BroadcastClient(jarvis.client, jarvis.scale)

    @Throws(IOException::class)
    suspend fun getBroadcastImage(
        mediaId: String,
        limit: Int,
        latitude: Double?,
        longitude: Double?
    ): BroadcastImageGetterQuery.Broadcast {
        return broadcastClient.getBroadcastImage(
            mediaId,
            limit,
            latitude,
            longitude
        )
    }

    @Throws(IOException::class)
    suspend fun getNowBroadcasts(affiliateCode: String): List<GetNowBroadcastsQuery.Broadcast> {
        return broadcastClient.getNowBroadcasts(
            affiliateCode
        )
    }

    @Throws(IOException::class)
    suspend fun getNowBroadcastByMediaId(
        mediaId: String,
        affiliateCode: String
    ): GetNowBroadcastByMediaIdQuery.Broadcast {
        return broadcastClient.getNowBroadcastByMediaId(
            mediaId,
            affiliateCode
        )
    }

    @Throws(IOException::class)
    suspend fun getBroadcastsByDay(date: Date): List<GetBroadcastsByDayQuery.Broadcast> {
        return broadcastClient.getBroadcastsByDay(date)
    }

    @Throws(IOException::class)
    suspend fun getBroadcastsByDayByMediaId(
        mediaId: String,
        date: Date,
        latitude: Double?,
        longitude: Double?
    ): GetBroadcastByDayByMediaIdQuery.Broadcast {
        // The public name says Day while the client method says Date. Both take the same mediaId,
        // date and nullable coordinates, in this order.
        return broadcastClient.getBroadcastsByDateByMediaId(
            mediaId,
            date,
            latitude,
            longitude
        )
    }

    @Throws(IOException::class)
    suspend fun getCover(titleId: String): GetCoverQuery.Cover {
        return broadcastClient.getCover(titleId)
    }

}
