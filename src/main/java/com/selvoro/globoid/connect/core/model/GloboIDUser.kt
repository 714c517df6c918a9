/*
 * Models the signed-in user's profile as Parcelable data classes that the Parcelize plugin
 * implements, with the address, email and phone nested inside the user. Because of @RawValue, the
 * values in additionalProperties are written through Parcel's generic writeValue, so each one must
 * be a type Parcel can write, or parceling fails at runtime.
 */
package com.selvoro.globoid.connect.core.model

import android.net.Uri
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * The signed-in user, as the id token or the user-info endpoint describes it.
 */
@Parcelize
data class GloboIDUser(
    val globoID: String,
    val firstName: String?,
    val lastName: String?,
    val fullName: String,
    val gender: String?,
    val birthdate: Date?,
    val photoURL: Uri?,
    val address: GloboIDUserAddress?,
    val email: GloboIDUserEmail?,
    val phoneNumber: GloboIDUserPhoneNumber?,
    val additionalProperties: Map<String, @RawValue Any>
) : Parcelable

/**
 * SerializedName maps Gson's snake_case JSON keys, the same strings as GloboIDUserAddressKeys,
 * onto these camelCase fields.
 */
@Parcelize
data class GloboIDUserAddress(
    @SerializedName("street_address") val streetAddress: String?,
    @SerializedName("locality") val locality: String?,
    @SerializedName("region") val region: String?,
    @SerializedName("postal_code") val postalCode: String?,
    @SerializedName("country") val country: String?
) : Parcelable

@Parcelize
data class GloboIDUserEmail(
    val email: String,
    val isEmailVerified: Boolean
) : Parcelable

@Parcelize
data class GloboIDUserPhoneNumber(
    val value: String,
    val isPhoneNumberVerified: Boolean
) : Parcelable
