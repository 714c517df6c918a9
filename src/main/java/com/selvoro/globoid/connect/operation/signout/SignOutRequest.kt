/*
 * Holds the sign-out form fields, with Gson names mapping them to client_id, id_token_hint and
 * refresh_token.
 */
package com.selvoro.globoid.connect.operation.signout

import com.google.gson.annotations.SerializedName

data class SignOutRequest(
	@SerializedName("client_id")
	val clientId: String,
	@SerializedName("id_token_hint")
	val idToken: String,
	@SerializedName("refresh_token")
	val refreshToken: String
)
