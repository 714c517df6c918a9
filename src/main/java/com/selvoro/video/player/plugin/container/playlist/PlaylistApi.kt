package com.selvoro.video.player.plugin.container.playlist

/**
 * Fetches a video's playlist (its metadata); PlaylistFetcher asks the playlist API.
 */
interface PlaylistApi {
    suspend fun fetchPlaylist(baseUrl: String, videoId: Int): PlaylistResponse
}
