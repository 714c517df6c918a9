/*
 * Builds the token query parameter for player requests and splits query strings into maps.
 */
package com.selvoro.video.player.util

import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.plugin.container.VideoInfo
import io.meltaria.player.components.Container

internal fun buildTokenParam(container: Container, videoInfo: VideoInfo?): String? {
    val token = container.options[PlayerOption.TOKEN.value] ?: return null

    // Returns null when the options lack a token. With wmpTokenId 7 and token "abc" the result is
    // "WMPTOKEN_7=abc"; without an id it is "GLBID=abc".
    return if (videoInfo?.wmpTokenId != null) {
        "WMPTOKEN_${videoInfo.wmpTokenId}=$token"
    } else {
        "GLBID=$token"
    }
}

public fun parseQueryParams(query: String?): Map<String, String> {
    // Pieces without "=" are dropped, and limit 2 keeps later "=" in the value. For a duplicate
    // key the last one wins. For example, "a=1&b&c=x=y" gives {a=1, c=x=y}, and a null query gives
    // an empty map.
    val result: Map<String, String> =
        (query?.split("&") ?: emptyList()).map { it.split("=", limit = 2) }
            .filter { it.size == 2 }.associate { it[0] to it[1] }
    return result
}
