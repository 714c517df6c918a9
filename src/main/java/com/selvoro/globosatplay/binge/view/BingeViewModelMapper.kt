/*
 * Converts Episode or Video entities into a BingeViewModel, and the factory supplies
 * BingeMapperImpl as the implementation.
 */
package com.selvoro.globosatplay.binge.view

import com.selvoro.globosatplay.binge.view.mapper.BingeMapperImpl
import com.selvoro.globosatplay.videoentity.Episode
import com.selvoro.globosatplay.videoentity.Video

interface BingeViewModelMapper {
    fun mapSerie(episode : Episode) : BingeViewModel

    fun mapNextVideo(video : Video) : BingeViewModel

    companion object Factory {
        /**
         * Returns a new mapper instance on every call.
         */
        fun make() : BingeViewModelMapper {
            return BingeMapperImpl()
        }
    }
}
