/*
 * Fetches the broadcasts on now and the broadcasts for one day from a service, replaces geofenced
 * entries with versions requested per affiliate or per location, and saves the result to a
 * repository that serves later local reads. Both fetch paths run in the same order: fetch the full
 * list, start one async replacement for each geofenced entry that has a media id, await them all,
 * save, then return. If an IOException occurs, the matching repository store is overwritten with
 * an empty list and the exception is rethrown.
 */
package com.selvoro.globosatplay.broadcast.usecases.getbroadcast

import com.selvoro.globosatplay.broadcast.Broadcast
import com.selvoro.globosatplay.broadcast.Detail
import com.selvoro.globosatplay.broadcast.Location
import com.selvoro.globosatplay.broadcast.Slot
import com.selvoro.globosatplay.broadcast.usecases.getbroadcast.service.BroadcastService
import com.selvoro.globosatplay.broadcast.usecases.repository.BroadcastRepository
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class BroadcastsFetcherImpl internal constructor(
    private val service: BroadcastService,
    private val repository: BroadcastRepository
) : BroadcastsFetcher {

    @Throws(IOException::class)
    override suspend fun tryFetchNowBroadcasts(affiliateCode: String): List<Broadcast> {
        // An IOException, including one rethrown by awaitAll from a failed replacement, clears the
        // saved now list so later getLocal calls do not return a stale list.
        return try {
            fetchNowBroadcasts(affiliateCode)
        } catch (e: IOException) {
            repository.save(listOf())
            throw e
        }
    }

    @Throws(IOException::class)
    private suspend fun fetchNowBroadcasts(affiliateCode: String): List<Broadcast> {
        // The list is mutable because replacements write back into it by index; its size never
        // changes.
        val broadcastList = service.getNowBroadcastsFromAllChannels(affiliateCode).toMutableList()

        // Replace geofenced broadcast with affiliate specific content
        val geofencedAsyncList = broadcastList.toList().flatMapIndexed { index, broadcast ->
            if (broadcast.geofenced) {
                // Geofenced entries with no media id are kept unreplaced. Example: with three
                // entries where index 1 is geofenced with media id 7, one request replaces index 1
                // with service.getNowBroadcastFor(7, affiliateCode).
                broadcast.media?.id?.let {
                    listOf(replaceGeofencedBroadcastAsync(it, affiliateCode, broadcastList, index))
                } ?: listOf()
            } else listOf()
        }
        // Wait geofenced broadcast async requests
        geofencedAsyncList.awaitAll()

        // Saving happens only after every replacement has finished, so the repository never holds
        // a partly replaced list.
        repository.save(broadcastList)

        return broadcastList
    }

    // Replace broadcast for affiliate specific content
    private fun replaceGeofencedBroadcastAsync(
        mediaId: Int,
        affiliateCode: String,
        broadcastList: MutableList<Broadcast>,
        broadcastIndex: Int
    ): Deferred<Broadcast> = GlobalScope.async {
        val affiliateBroadcast = service.getNowBroadcastFor(mediaId, affiliateCode)
        // set returns the element it displaces, so this Deferred yields the original broadcast,
        // not the replacement.
        broadcastList.set(broadcastIndex, affiliateBroadcast)
    }

    override fun getLocal(): List<Broadcast> {
        return repository.get()
    }

    override fun indexOf(broadcast: Broadcast): Int {
        // Reads the repository on each call and returns -1 when the broadcast is absent.
        return repository.get().indexOf(broadcast)
    }

    override fun get(mediaId: Int): Broadcast {
        return repository.get(mediaId)
    }

    @Throws(IOException::class)
    override suspend fun tryFetchAllBroadcastsByDay(
        day: Date,
        location: Location?
    ): List<Broadcast> {
        // Mirrors tryFetchNowBroadcasts, but clears the EPG store instead.
        return try {
            fetchAllBroadcastsByDay(day, location)
        } catch (io: IOException) {
            repository.saveEpg(listOf())
            throw io
        }
    }

    @Throws(IOException::class)
    private suspend fun fetchAllBroadcastsByDay(day: Date, location: Location?): List<Broadcast> {
        val broadcastList = service.getAllBroadcastsFromAllChannelsByDay(day).toMutableList()

        // Iterates over a snapshot copy while the async tasks write into broadcastList. Each task
        // writes only to its own index.
        val geofencedAsyncList = broadcastList.toList().flatMapIndexed { index, broadcast ->
            if (broadcast.geofenced) {
                broadcast.media?.id?.let {
                    listOf(
                        replaceGeofencedBroadcastEpgAsync(
                            it,
                            day,
                            location,
                            broadcastList,
                            index
                        )
                    )
                } ?: listOf()
            } else listOf()
        }
        geofencedAsyncList.awaitAll()

        repository.saveEpg(broadcastList)
        return broadcastList
    }

    private fun replaceGeofencedBroadcastEpgAsync(
        mediaId: Int,
        day: Date,
        location: Location?,
        broadcastList: MutableList<Broadcast>,
        broadcastIndex: Int
    ): Deferred<Broadcast> = GlobalScope.async {
        val broadcast = service.getAllBroadcastsByDayFor(mediaId, day, location)
        // The replacement is requested per media id, day and location; a null location is passed
        // through unchanged.
        broadcastList.set(broadcastIndex, broadcast)
    }

    @Throws(BroadcastNotFoundException::class)
    override fun getEpgDetails(broadcastPosition: Int, slot: Slot): Detail {
        return repository.getDetail(broadcastPosition, slot)
    }
}
