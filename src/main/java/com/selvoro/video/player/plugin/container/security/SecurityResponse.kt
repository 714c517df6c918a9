/*
 * Holds a parsed security reply; null hash and token signal an error.
 */
package com.selvoro.video.player.plugin.container.security

data class SecurityResponse(
    val hash: String?,
    val token: String?,
    val user: String?,
    val authResponse: String?
)
