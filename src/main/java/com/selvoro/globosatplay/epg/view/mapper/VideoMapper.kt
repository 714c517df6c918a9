/*
 * Builds analytics Video records for live playback from either a Broadcast or a Detail. Both paths
 * mark the video live, and they mark it open only when availableFor is ANONYMOUS. The episode name
 * is taken from the program description in both paths.
 */
package com.selvoro.globosatplay.epg.view.mapper

import com.selvoro.globosatplay.analytics.dimension.cdvideo.Video
import com.selvoro.globosatplay.broadcast.AvailableFor
import com.selvoro.globosatplay.broadcast.Broadcast
import com.selvoro.globosatplay.broadcast.Detail

object VideoMapper {

    /**
     * Program name, episode and title id come from the first slot only. A broadcast with no slots
     * leaves them null, and a missing media gives media id 0.
     */
    fun from(broadcast: Broadcast): Video {
        return Video.Builder()
            .setMediaId(broadcast.media?.id ?: 0)
            .isLive()
            .setChannelName(broadcast.channel.name)
            .setProgramName(broadcast.slots.firstOrNull()?.programName)
            .setEpisodeName(broadcast.slots.firstOrNull()?.programDescription)
            .setChannelId(broadcast.channel.id)
            .setTitleId(broadcast.slots.firstOrNull()?.titleId)
            .apply { if (broadcast.media?.availableFor == AvailableFor.ANONYMOUS) isOpen() }
            .build()
    }

    /**
     * A Detail holds a single slot and its own media id, so no fallback is needed.
     */
    fun from(details: Detail): Video {
        return Video.Builder()
            .setMediaId(details.mediaId)
            .isLive()
            .setChannelName(details.channel.name)
            .setProgramName(details.slot.programName)
            .setEpisodeName(details.slot.programDescription)
            .setChannelId(details.channel.id)
            .setTitleId(details.slot.titleId)
            .apply { if (details.availableFor == AvailableFor.ANONYMOUS) isOpen() }
            .build()
    }

}
