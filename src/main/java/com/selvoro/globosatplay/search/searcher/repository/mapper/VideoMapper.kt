/*
 * Contract for converting one search video fragment into a Video; Factory.make returns a new
 * VideoMapperImpl.
 */
package com.selvoro.globosatplay.search.searcher.repository.mapper

import com.selvoro.globosatplay.jarvis.fragment.SearchVideoFragment
import com.selvoro.globosatplay.videoentity.Video

interface VideoMapper {
    fun map(videoFragment: SearchVideoFragment): Video

    companion object Factory {
        fun make(): VideoMapper = VideoMapperImpl()
    }
}
