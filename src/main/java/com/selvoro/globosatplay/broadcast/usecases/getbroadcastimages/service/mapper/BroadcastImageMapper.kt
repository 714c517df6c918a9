/*
 * Contract for turning one client query Broadcast into a BroadcastImage; make() returns the
 * concrete BroadcastImageMapperImpl type and creates a new instance on every call.
 */
package com.selvoro.globosatplay.broadcast.usecases.getbroadcastimages.service.mapper

import com.selvoro.globosatplay.broadcast.BroadcastImage
import com.selvoro.globosatplay.jarvis.modules.broadcast.get.broadcastImage.BroadcastImageGetterQuery

internal interface BroadcastImageMapper {
    fun map(broadcastImage: BroadcastImageGetterQuery.Broadcast): BroadcastImage
    companion object Factory {
        fun make(): BroadcastImageMapperImpl {
            return BroadcastImageMapperImpl()
        }
    }
}
