/*
 * Holds a rail channel's id, page id, name and logo, all nullable strings, written to and read
 * from a Parcel by hand.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

/**
 * id and pageId are var, so reassigning them after construction also changes this data class's
 * equals and hashCode.
 */
data class RailsChannelVO(
    var id: String? = null,
    var pageId: String? = null,
    val name: String? = null,
    val logo: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(pageId)
        parcel.writeString(name)
        parcel.writeString(logo)
    }

    companion object CREATOR : Parcelable.Creator<RailsChannelVO> {
        /**
         * Reads the four strings in the write order: id, pageId, name, logo.
         */
        override fun createFromParcel(parcel: Parcel): RailsChannelVO {
            return RailsChannelVO(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RailsChannelVO?> = arrayOfNulls(size)
    }
}
