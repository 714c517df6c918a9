/*
 * Storage contract with two broadcast lists: live broadcasts from save, looked up by get, and EPG
 * broadcasts from saveEpg, turned into a slot detail by getDetail.
 */
package com.selvoro.globosatplay.broadcast.usecases.repository

import com.selvoro.globosatplay.broadcast.Broadcast
import com.selvoro.globosatplay.broadcast.Detail
import com.selvoro.globosatplay.broadcast.Slot
import com.selvoro.globosatplay.broadcast.usecases.getbroadcast.BroadcastNotFoundException

internal interface BroadcastRepository {
    fun save(broadcasts: List<Broadcast>)

    fun get(): List<Broadcast>

    @Throws(BroadcastNotFoundException::class)
    fun get(mediaId: Int): Broadcast

    fun saveEpg(broadcasts: List<Broadcast>)

    @Throws(BroadcastNotFoundException::class)
    fun getDetail(broadcastPosition: Int, slot: Slot): Detail
}
