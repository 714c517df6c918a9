package com.selvoro.globosatplay.live

import com.selvoro.globosatplay.broadcast.Broadcast
import com.selvoro.globosatplay.videoentity.Video

object VideoEntityMapper {

    fun from(broadcast: Broadcast): Video {
        // A missing media or media id gives an empty id; the title headline comes only from the
        // first slot.
        return Video(id = broadcast.media?.id?.toString() ?: "",
                     serviceId = broadcast.media?.serviceId,
                     titleHeadline = broadcast.slots.firstOrNull()?.programName,
                     thumb = broadcast.media?.thumbMobile,
                     channelSlug = broadcast.channel.slug,
                     channelId = broadcast.channel.id.toString())
    }
}
