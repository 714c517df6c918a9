/*
 * Holds the parental consent rules from the settings JSON, mapped by Gson through their snake_case
 * names, and can be written to a Parcel and rebuilt from one.
 */
package com.selvoro.globoid.connect.devices.service.settings.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ParentalConsent(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("min_age")
    val minAge: Int,
    @SerializedName("max_age_for_underage")
    val maxAgeForUnderage: Int,
    @SerializedName("min_age_for_responsible")
    val minAgeForResponsible: Int,
    @SerializedName("days_to_expurge")
    val daysToExpurge: Int,
    @SerializedName("min_birth_date")
    val minBirthDate: String
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them; enabled travels as an int,
     * so any nonzero value reads as true, and a null string throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(minAge)
        parcel.writeInt(maxAgeForUnderage)
        parcel.writeInt(minAgeForResponsible)
        parcel.writeInt(daysToExpurge)
        parcel.writeString(minBirthDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that it serves as the static Creator field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<ParentalConsent> {
        override fun createFromParcel(parcel: Parcel): ParentalConsent {
            return ParentalConsent(parcel)
        }

        override fun newArray(size: Int): Array<ParentalConsent?> {
            return arrayOfNulls(size)
        }
    }
}
