/*
 * Reduces a URI to scheme and host, dropping port, path and query, and returns the original if
 * rebuilding fails.
 */
package com.selvoro.video.player.extensions

import java.net.URI
import java.net.URISyntaxException

fun URI.getEffectiveURI(): URI {
    return try {
        URI(scheme, host, null, null, null)
    } catch (e: URISyntaxException) {
        this
    }
}
