/*
 * Extracts a URL string's host, returning null when java.net.URL rejects the string as malformed.
 */
package com.selvoro.video.player.extensions

import java.net.MalformedURLException
import java.net.URL

object UrlHelper {
    fun String.extractHost(): String? {
        return try {
            return URL(this).host
        } catch (e: MalformedURLException) {
            null
        }
    }
}
