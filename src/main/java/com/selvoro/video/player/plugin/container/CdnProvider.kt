/*
 * Enumerates CDN providers, each paired with a lowercase name in cdnName.
 */
package com.selvoro.video.player.plugin.container

enum class CdnProvider(val cdnName: String) {
    GLOBO("globo"),
    AKAMAI("akamai");

    companion object
}
