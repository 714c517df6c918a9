/*
 * Holds the form fields of the device token request. The grant type defaults to the device-code
 * grant URN, and Parcelize lets instances be written to and read from a Parcel.
 */
package com.selvoro.globoid.connect.deviceAuthorizationGrant.request

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
internal data class DeviceAuthorizationTokenRequest(
    @SerializedName("grant_type") val grantType: String = "urn:ietf:params:oauth:grant-type:device_code",
    @SerializedName("client_id") val clientId: String,
    @SerializedName("device_code") val deviceCode: String
) : Parcelable
