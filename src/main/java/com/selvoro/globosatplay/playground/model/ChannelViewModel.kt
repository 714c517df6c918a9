/*
 * Describes a channel by id, slug, two logo values and a color, all nullable strings, and lets it
 * cross component boundaries as a Parcelable. As a data class, it gets equals, hashCode and copy
 * from these five fields.
 */
package com.selvoro.globosatplay.playground.model

import android.os.Parcel
import android.os.Parcelable

data class ChannelViewModel(
    val id: String?,
    val slug: String?,
    val logo: String?,
    val trimmedLogo: String?,
    val color: String?
) : Parcelable {
    /**
     * Reads the five strings back in the order writeToParcel writes them; a value written as null
     * reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(slug)
        parcel.writeString(logo)
        parcel.writeString(trimmedLogo)
        parcel.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChannelViewModel> {
        override fun createFromParcel(parcel: Parcel): ChannelViewModel {
            return ChannelViewModel(parcel)
        }

        override fun newArray(size: Int): Array<ChannelViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
