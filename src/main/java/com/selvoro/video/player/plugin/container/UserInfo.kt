/*
 * Carries a user id and an optional product as a Parcelable value with field-based equality.
 * writeToParcel and CREATOR must keep the same order, id first and then product. Both use matching
 * nullable-string helpers for the product so that a null product survives the round trip.
 */
package com.selvoro.video.player.plugin.container

import android.os.Parcel
import android.os.Parcelable
import com.selvoro.video.player.extensions.readNonNullString
import com.selvoro.video.player.extensions.readNullableString
import com.selvoro.video.player.extensions.writeNullableString

class UserInfo(val userId: String, val product: String? = null) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeNullableString(product)
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is UserInfo -> {
                userId == other.userId && product == other.product
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        // Uses the usual 31-multiplier combination, where a null product adds 0. A user with no
        // product therefore hashes to 31 times the id's hash.
        result = 31 * result + (product?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "UserInfo(userId=$userId, product=$product)"

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(source: Parcel): UserInfo =
            UserInfo(source.readNonNullString(), source.readNullableString())

        override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
    }
}
