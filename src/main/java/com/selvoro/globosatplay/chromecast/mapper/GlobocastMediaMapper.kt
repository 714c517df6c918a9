/*
 * Converts a player media entity and a metadata map into the cast SDK's Media model, adding the
 * signed-in user's id.
 */
package com.selvoro.globosatplay.chromecast.mapper

import com.selvoro.globosatplay.authentication.AuthManager
import tv.com.selvoro.globocastsdk.api.models.Media

object GlobocastMediaMapper {

    /**
     * Channel falls back to channelSlug, then to empty text; position, duration and threshold stay
     * null when absent, and the user id is null when nobody is signed in.
     */
    fun map(media: com.selvoro.globosatplay.player_entity.Media, metadata: Map<String, Any?>): Media =
            Media("${media.id}",
                    media.channel ?: media.channelSlug.orEmpty(),
                    media.programDescription,
                    media.thumb.orEmpty(),
                    AuthManager.instance.user?.glbid,
                    media.position?.toLong(),
                    media.duration?.toLong(),
                    media.fullyWatchedThreshold?.toLong(),
                    metadata)
}
