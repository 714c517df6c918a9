/*
 * Carries a program title and channel slug as a Parcelable so they can travel in an Intent Bundle.
 * writeToParcel and the Parcel constructor must handle the fields in the same order: title, then
 * channelSlug.
 */
package br.com.alsavel.android.vsp.data.manager.notification

import android.os.Parcel
import android.os.Parcelable

data class NotificationEPGContent(
        val title: String,
        val channelSlug: String
): Parcelable {
    /**
     * Reads both strings in write order. A null string makes the !! throw a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(channelSlug)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationEPGContent> {
        override fun createFromParcel(parcel: Parcel): NotificationEPGContent {
            return NotificationEPGContent(parcel)
        }

        override fun newArray(size: Int): Array<NotificationEPGContent?> {
            return arrayOfNulls(size)
        }
    }


}
