/*
 * Holds one entitlement as Gson reads it from the JSON fields key, service_id, starts_on and
 * expires_on, and makes it Parcelable by hand.
 */
package com.selvoro.globoid.connect.entitlements.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class Entitlement(
    @SerializedName("key")
    val key: String,
    @SerializedName("service_id")
    val serviceId: Int,
    @SerializedName("starts_on")
    val startsOn: Date?,
    @SerializedName("expires_on")
    val expiresOn: Date?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order (key, serviceId, startsOn, expiresOn) must match the read order in
     * createFromParcel; Dates go as Serializable so null start or expiry dates survive.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeInt(serviceId)
        dest.writeSerializable(startsOn)
        dest.writeSerializable(expiresOn)
    }

    class Creator : Parcelable.Creator<Entitlement> {
        /**
         * readString()!! throws if key comes back null, while both Date casts accept null.
         */
        override fun createFromParcel(source: Parcel): Entitlement = Entitlement(
            source.readString()!!,
            source.readInt(),
            source.readSerializable() as Date?,
            source.readSerializable() as Date?
        )

        override fun newArray(size: Int): Array<Entitlement?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Entitlement> = Creator()
    }
}
