/*
 * Maps an empty string to null so callers can use elvis fallbacks.
 */
package com.selvoro.channelnavigation.commons.extensions

internal fun String.takeIfNotEmpty(): String? {
    return this.takeIf { it.isNotEmpty() }
}
