/*
 * Keeps the live and EPG broadcast lists in companion-object fields, so all instances share them
 * whatever their isTablet; each save replaces the whole list.
 */
package com.selvoro.globosatplay.broadcast.usecases.repository

import com.selvoro.globosatplay.broadcast.Broadcast
import com.selvoro.globosatplay.broadcast.Detail
import com.selvoro.globosatplay.broadcast.Slot
import com.selvoro.globosatplay.broadcast.usecases.getbroadcast.BroadcastNotFoundException
import com.selvoro.globosatplay.broadcast.usecases.getbroadcast.service.mapper.BroadcastEpgDetailsMapper

internal class MemoryRepository(
    private val isTablet: Boolean
) : BroadcastRepository {

    companion object {
        private var _liveBroadcasts: List<Broadcast> = listOf()
        private var _epgBroadcasts: List<Broadcast> = listOf()
    }

    override fun get(): List<Broadcast> {
        return _liveBroadcasts
    }

    @Throws(BroadcastNotFoundException::class)
    override fun getDetail(broadcastPosition: Int, slot: Slot): Detail {
        // With three EPG entries, positions 0 to 2 pass and 3 throws.
        if (broadcastPosition > _epgBroadcasts.lastIndex) {
            throw BroadcastNotFoundException()
        }

        val broadcast = _epgBroadcasts[broadcastPosition]
        // isTablet only affects how the detail is mapped here.
        return BroadcastEpgDetailsMapper(isTablet).from(broadcast, slot)
    }

    @Throws(BroadcastNotFoundException::class)
    override fun get(mediaId: Int): Broadcast {
        // An empty live list throws before the search, since first() below needs at least one
        // element.
        if (_liveBroadcasts.isEmpty()) {
            throw BroadcastNotFoundException()
        }

        // An unknown mediaId, or a broadcast with no media, falls back to the first live broadcast
        // instead of throwing.
        return _liveBroadcasts.firstOrNull {
            it.media?.id == mediaId
        } ?: _liveBroadcasts.first()
    }

    override fun save(broadcasts: List<Broadcast>) {
        _liveBroadcasts = broadcasts
    }

    override fun saveEpg(broadcasts: List<Broadcast>) {
        _epgBroadcasts = broadcasts
    }
}
