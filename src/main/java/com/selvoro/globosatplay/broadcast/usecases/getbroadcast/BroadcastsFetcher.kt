/*
 * Defines access to broadcasts. Suspend calls load current or per-day broadcasts and may throw
 * IOException. Synchronous lookups by media id, position or slot may throw
 * BroadcastNotFoundException. The nested Builder wires a BroadcastClientService built on
 * Jarvis.instance into BroadcastServiceImpl and pairs it with a MemoryRepository inside
 * BroadcastsFetcherImpl.
 */
package com.selvoro.globosatplay.broadcast.usecases.getbroadcast

import com.selvoro.globosatplay.broadcast.Broadcast
import com.selvoro.globosatplay.broadcast.Detail
import com.selvoro.globosatplay.broadcast.Location
import com.selvoro.globosatplay.broadcast.Slot
import com.selvoro.globosatplay.broadcast.usecases.getbroadcast.service.BroadcastServiceImpl
import com.selvoro.globosatplay.broadcast.usecases.repository.MemoryRepository
import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.broadcast.service.BroadcastClientService
import java.io.IOException
import java.util.Date

interface BroadcastsFetcher {
    @Throws(IOException::class)
    suspend fun tryFetchNowBroadcasts(affiliateCode: String): List<Broadcast>

    @Throws(IOException::class)
    suspend fun tryFetchAllBroadcastsByDay(
        day: Date,
        location: Location? = null
    ): List<Broadcast>

    fun getLocal(): List<Broadcast>

    @Throws(BroadcastNotFoundException::class)
    fun get(mediaId: Int): Broadcast

    @Throws(BroadcastNotFoundException::class)
    fun getEpgDetails(broadcastPosition: Int, slot: Slot): Detail

    fun indexOf(broadcast: Broadcast): Int

    class Builder {
        private var isTablet = false

        /**
         * A null argument keeps the previous value, which is false by default.
         */
        fun setIsTablet(isTablet: Boolean?): Builder {
            isTablet?.let {
                this.isTablet = it
            }
            return this
        }

        /**
         * Each call builds a new client, service and repository; the tablet flag reaches only the
         * repository.
         */
        fun build(): BroadcastsFetcher {
            val service = BroadcastClientService(Jarvis.instance)
            val serviceImpl = BroadcastServiceImpl(service)
            val memoryRepository = MemoryRepository(isTablet)

            return BroadcastsFetcherImpl(
                service = serviceImpl,
                repository = memoryRepository
            )
        }
    }
}
