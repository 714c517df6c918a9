/*
 * Holds the tokens returned once a device authorization succeeds. Gson maps it from JSON through
 * the snake_case keys, and it is Parcelable so it can be passed through Intents or Bundles.
 */
package com.selvoro.globoid.connect.deviceAuthorizationGrant.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeviceAuthorizationTokenResponse(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("id_token")
    val idToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("expires_in")
    val expiresIn: Int
) : Parcelable {

    /**
     * Writes the four strings and then expiresIn as an Int, unlike the Long used in
     * DeviceActivationCodeResponse, so the reading side must use readInt.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(idToken)
        parcel.writeString(refreshToken)
        parcel.writeString(tokenType)
        parcel.writeInt(expiresIn)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeviceAuthorizationTokenResponse> {
        override fun createFromParcel(parcel: Parcel): DeviceAuthorizationTokenResponse {
            // Reads in the same order as writeToParcel, and every token string is forced non-null,
            // so a null written for any of them fails here with NullPointerException.
            return DeviceAuthorizationTokenResponse(
                accessToken = parcel.readString()!!,
                idToken = parcel.readString()!!,
                refreshToken = parcel.readString()!!,
                tokenType = parcel.readString()!!,
                expiresIn = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DeviceAuthorizationTokenResponse?> {
            return arrayOfNulls(size)
        }
    }
}
