package com.selvoro.globosatplay.binge.get

import com.selvoro.globosatplay.binge.get.service.BingeServiceImpl
import com.selvoro.globosatplay.binge.get.service.mapper.BingeMapper
import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.binge.service.BingeClientService
import com.selvoro.globosatplay.videoentity.Episode

interface BingeService {
    suspend fun getEpisode(videoId: String) : Episode

    companion object Factory {
        /**
         * Builds a new service on each call: the client wraps the result of Jarvis.instance,
         * and each call gets its own BingeMapper.
         */
        fun make(): BingeService {
            val jarvis = Jarvis.instance
            val bingeClientService = BingeClientService(jarvis)
            val bingeMapper = BingeMapper()
            return BingeServiceImpl(bingeClientService, bingeMapper)
        }
    }
}
