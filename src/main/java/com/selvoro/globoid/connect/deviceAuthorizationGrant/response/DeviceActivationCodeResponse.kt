/*
 * Holds the server reply that starts a device authorization: the device and user codes, the
 * verification addresses, and the expiry and interval values. Gson maps it from JSON through the
 * snake_case keys, and the Parcelable methods let it pass between Android components.
 */
package com.selvoro.globoid.connect.deviceAuthorizationGrant.response

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeviceActivationCodeResponse(
    @SerializedName("device_code")
    val deviceCode: String,
    @SerializedName("user_code")
    val userCode: String,
    @SerializedName("verification_uri")
    val verificationURI: Uri,
    @SerializedName("verification_uri_complete")
    val verificationURIComplete: Uri?,
    @SerializedName("expires_in")
    val expiresIn: Long,
    @SerializedName("interval")
    val interval: Long
) : Parcelable {

    /**
     * Fields are written in declaration order, and createFromParcel must read them back in exactly
     * this order and with the same types, or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceCode)
        parcel.writeString(userCode)
        parcel.writeParcelable(verificationURI, flags)
        parcel.writeParcelable(verificationURIComplete, flags)
        parcel.writeLong(expiresIn)
        parcel.writeLong(interval)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeviceActivationCodeResponse> {
        /**
         * The codes and verificationURI are forced non-null, so a parcel lacking any of them
         * throws NullPointerException; only verificationURIComplete may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = DeviceActivationCodeResponse(
            deviceCode = parcel.readString()!!,
            userCode = parcel.readString()!!,
            verificationURI = parcel.readParcelable<Uri>(DeviceActivationCodeResponse::class.java.classLoader)!!,
            verificationURIComplete = parcel.readParcelable<Uri>(DeviceActivationCodeResponse::class.java.classLoader),
            expiresIn = parcel.readLong(),
            interval = parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<DeviceActivationCodeResponse>(size)
    }
}
