package com.selvoro.video.player.plugin.container.security

/**
 * Authorises the playing of a resource; SecurityApiClient asks the security API.
 */
interface SecurityAPI {
    suspend fun fetchSecurityWithLocation(
        securityUrlBuilder: SecurityUrlBuilder,
        query: String,
        latitude: Double,
        longitude: Double
    ): SecurityResponse

    suspend fun fetchSecurity(securityUrlBuilder: SecurityUrlBuilder, query: String): SecurityResponse
}
