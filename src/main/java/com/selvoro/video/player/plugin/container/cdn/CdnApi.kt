package com.selvoro.video.player.plugin.container.cdn

/**
 * Finds where a video's resource is served; CdnRepository asks the CDN API.
 */
interface CdnApi {
    suspend fun fetchResources(urlBuilder: CdnUrlBuilder, queryString: String): CdnResponse
}
