/*
 * Extension checks that match a nullable mime type string by prefix against PlayerMimeType values;
 * a null mime type never matches.
 */
package com.selvoro.video.player.util

import com.selvoro.video.player.base.PlayerMimeType
import io.meltaria.player.base.Options

internal fun Options.hasEitherMimeType(vararg mimeTypes: PlayerMimeType): Boolean {
    return mimeTypes.any {
        this.mimeType?.startsWith(it.value) == true
    }
}

internal fun String?.isVideoId(): Boolean {
    return this?.startsWith(PlayerMimeType.VIDEO_ID.value) == true
}
