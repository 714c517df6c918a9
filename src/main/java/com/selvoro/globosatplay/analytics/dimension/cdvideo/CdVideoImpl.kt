/*
 * Splits one Video into ten Dimensions, each from a fresh builder with one setter called, and
 * writes them to the repository. All ten are built before the first write, so an exception while
 * building leaves the repository untouched by this call.
 */
package com.selvoro.globosatplay.analytics.dimension.cdvideo

import com.selvoro.globosatplay.analytics.dimension.Dimension
import com.selvoro.globosatplay.analytics.dimension.repository.DimensionRepository

class CdVideoImpl(private val repository: DimensionRepository) : CdVideo {
    override fun set(video: Video) {
        val videoCollection =
            Dimension.Builder().setCdVideoCollection(video.videoCollection).build()
        // isOpen feeds the access dimension as a raw Boolean.
        val isOpen = Dimension.Builder().setCdVideoAccess(video.isOpen).build()
        val mediaId = Dimension.Builder().setCdVideoId(video.id).build()
        val episodeName = Dimension.Builder().setCdVideoEpisode(video.episodeName).build()
        // isLive feeds the type dimension as a raw Boolean.
        val isLive = Dimension.Builder().setCdVideoType(video.isLive).build()
        val category = Dimension.Builder().setCdVideoCategory(video.category).build()
        val channelId = Dimension.Builder().setCdVideoChannelId(video.channelId).build()
        val channelName = Dimension.Builder().setCdVideoChannel(video.channelName).build()
        val titleId = Dimension.Builder().setCdVideoProgramId(video.titleId).build()
        val programName = Dimension.Builder().setCdVideoProgram(video.programName).build()


        repository.set(videoCollection)
        repository.set(isOpen)
        repository.set(mediaId)
        repository.set(episodeName)
        repository.set(isLive)
        repository.set(category)
        // Writes do not follow build order: channelName comes before channelId, and programName
        // comes before titleId.
        repository.set(channelName)
        repository.set(channelId)
        repository.set(programName)
        repository.set(titleId)
    }
}
