/*
 * Declares two suspending calls, a form POST and a GET. Every map parameter defaults to empty, so
 * a caller passes only the URL and the maps it needs, and receives a Response.
 */
package com.selvoro.video.player.network

/**
 * The player's HTTP client: CoroutineHttpClient sends the requests through OkHttp.
 */
interface HttpClient {
    suspend fun postForm(
        url: String,
        params: Map<String, String> = emptyMap(),
        headers: Map<String, String> = emptyMap(),
        cookies: Map<String, String> = emptyMap()
    ): Response

    suspend fun get(
        url: String,
        queryParams: Map<String, String> = emptyMap(),
        headers: Map<String, String> = emptyMap(),
        cookies: Map<String, String> = emptyMap()
    ): Response
}
