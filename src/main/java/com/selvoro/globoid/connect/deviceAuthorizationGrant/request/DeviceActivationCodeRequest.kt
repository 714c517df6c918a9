/*
 * Carries the client id, the requested scopes and an optional provision service id, with Gson
 * names for their snake_case JSON keys.
 */
package com.selvoro.globoid.connect.deviceAuthorizationGrant.request

import com.google.gson.annotations.SerializedName

internal data class DeviceActivationCodeRequest(
    @SerializedName("client_id") val clientId: String,
    @SerializedName("scope") val scopes: List<String>,
    @SerializedName("provision_service_id") val provisionServiceID: Int?
)
