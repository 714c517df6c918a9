/*
 * Pairs an access token with the user data that an update call sends.
 */
package com.selvoro.globoid.connect.devices.service.updateuser

import com.selvoro.globoid.connect.devices.model.UpdateUserPayload

data class UpdateUserParameters(
    val accessToken: String,
    val payload: UpdateUserPayload,
)
