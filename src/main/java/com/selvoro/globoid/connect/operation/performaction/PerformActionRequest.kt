package com.selvoro.globoid.connect.operation.performaction

import com.google.gson.annotations.SerializedName

/** The refresh-token grant sent to the token endpoint as a form. */
internal data class PerformActionRequest(
    @SerializedName("client_id")
    val clientID: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("grant_type")
    val grantType: String = "refresh_token"
)
