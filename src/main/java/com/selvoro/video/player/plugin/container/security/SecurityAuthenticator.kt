/*
 * Builds the security request for one video and turns the service's reply into an
 * AuthenticationInfo. The location POST is chosen only when both geofencing and locationRequired
 * are set. Otherwise a plain GET is made. Missing coordinates on the location path fail before any
 * network call.
 */
package com.selvoro.video.player.plugin.container.security

import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.device.DeviceData
import com.selvoro.video.player.device.DeviceInfo
import com.selvoro.video.player.plugin.container.ResourceMetadata
import com.selvoro.video.player.plugin.container.UserInfo
import com.selvoro.video.player.plugin.container.error.PlaybackError
import com.selvoro.video.player.time.TimeProvider
import com.selvoro.video.player.time.TimezoneHelper
import com.selvoro.video.player.util.Environment
import java.util.Calendar

class SecurityAuthenticator(
    private val securityAPI: SecurityAPI,
    private val platformInfo: DeviceInfo,
    private val environment: Environment,
    private val timeProvider: TimeProvider,
    private val timezoneHelper: TimezoneHelper
) {
    suspend fun authenticate(
        videoId: Int,
        resourceMetadata: ResourceMetadata,
        selectedCDN: String?,
        quality: PlayerOption.QualityOption?,
        query: String,
        geofencing: Boolean,
        locationRequired: Boolean,
        latitude: Double?,
        longitude: Double?
    ): AuthenticationInfo {
        // True only when both latitude and longitude are non-null.
        val possiblyUnsetLocation = latitude != null && longitude != null
        // Timezone, device id and timestamp are read on each call, so every request carries the
        // current time.
        val securityUrlBuilder = SecurityUrlBuilder(
            baseUrl = environment.security,
            videoId = videoId,
            playerType = platformInfo.nativeClientType,
            quality = quality?.value,
            selectedCDN = selectedCDN,
            resourceId = resourceMetadata.resourceId,
            timezone = timezoneHelper.getISO8601Timezone(Calendar.getInstance()),
            udid = DeviceData.instanceId,
            version = "18.0.0",
            // Timestamp in seconds
            ts = timeProvider.currentTimeMillis() / 1000
        )
        // This check guarantees that the !! below never meets a null coordinate.
        if (geofencing && locationRequired && !possiblyUnsetLocation) {
            throw PlaybackError.LocationUnavailableError
        }
        // With geofencing off, or location not required, any given coordinates are ignored.
        val response: SecurityResponse = if (geofencing && locationRequired) {
            securityAPI.fetchSecurityWithLocation(
                securityUrlBuilder,
                query,
                latitude!!,
                longitude!!
            )
        } else {
            securityAPI.fetchSecurity(securityUrlBuilder, query)
        }

        // Hash takes precedence over token, e.g. a null hash and token "abc" yield "abc". Both
        // null gives NoHashError.
        val hash = response.hash ?: response.token ?: throw PlaybackError.NoHashError
        // A missing user stays null rather than producing an empty UserInfo.
        val user = response.user?.let { UserInfo(it) }
        return AuthenticationInfo(hash, user, response.authResponse)
    }
}
