/*
 * Holds a parsed error payload: status, service code, message and auth response.
 */
package com.selvoro.video.player.plugin.container.security

data class SecurityErrorResponse(
    val httpStatusCode: Int,
    val code: String,
    val message: String?,
    val authResponse: String?
)
