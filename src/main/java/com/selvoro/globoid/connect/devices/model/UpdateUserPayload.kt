/*
 * Carries optional user fields for an update request; each one defaults to null when it is left
 * out.
 */
package com.selvoro.globoid.connect.devices.model

data class UpdateUserPayload(
    val name: String? = null,
    val email: String? = null,
    val password: String? = null,
    val birthdate: String? = null
)
