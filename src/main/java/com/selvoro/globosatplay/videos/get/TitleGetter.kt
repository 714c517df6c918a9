/*
 * Abstraction for fetching one title by id as a domain Title. The Factory builds the standard
 * implementation.
 */
package com.selvoro.globosatplay.videos.get

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.videos.service.VideosClientService
import com.selvoro.globosatplay.videos.get.mapper.TitleMapper
import java.io.IOException

interface TitleGetter {

    @Throws(IOException::class)
    suspend fun tryGetTitle(id: String): com.selvoro.globosatplay.titleentity.Title

    companion object Factory {
        /**
         * Wires a client built on the shared Jarvis.instance to the stateless TitleMapper object.
         * Each call returns a new getter.
         */
        fun make(): TitleGetter {
            return TitleGetterImpl(
                VideosClientService(Jarvis.instance),
                TitleMapper
            )
        }
    }
}
