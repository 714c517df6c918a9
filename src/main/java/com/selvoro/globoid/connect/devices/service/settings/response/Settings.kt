/*
 * Wraps the parental consent block of the settings response and parcels it by delegating entirely
 * to ParentalConsent.
 */
package com.selvoro.globoid.connect.devices.service.settings.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Settings (
    @SerializedName("parental_consent")
    val parentalConsent: ParentalConsent
) : Parcelable {

    val isParentalConsentEnabled: Boolean
        get() {
            return parentalConsent.enabled
        }

    constructor(parcel: Parcel) : this(
        ParentalConsent.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel holds only ParentalConsent's fields, with nothing of its own, so reading and
        // writing must both go through ParentalConsent in the same order.
        parentalConsent.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Settings> {
        override fun createFromParcel(parcel: Parcel): Settings {
            return Settings(parcel)
        }

        override fun newArray(size: Int): Array<Settings?> {
            return arrayOfNulls(size)
        }
    }
}
