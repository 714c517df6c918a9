/*
 * Defines the use case that turns a broadcast detail into a cover image URL, and wires its default
 * implementation over a cover service backed by the broadcast client.
 */
package com.selvoro.globosatplay.broadcast.usecases.getcover

import com.selvoro.globosatplay.broadcast.Detail
import com.selvoro.globosatplay.broadcast.usecases.getcover.service.CoverService
import com.selvoro.globosatplay.broadcast.usecases.getcover.service.CoverServiceImpl
import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.broadcast.service.BroadcastClientService

interface DetailCover {

    suspend fun get(detail: Detail): String

    object Factory {

        /**
         * Builds a new object graph on each call.
         */
        fun make(): DetailCover {
            return DetailCoverImpl(
                coverService = CoverServiceImpl(
                    clientService = BroadcastClientService(
                        Jarvis.instance
                    )
                )
            )
        }
    }
}
