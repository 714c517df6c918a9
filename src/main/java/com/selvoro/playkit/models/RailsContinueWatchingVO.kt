/*
 * Holds one continue-watching item: text and image fields, progress and total counts, a duration
 * string and a live flag, written to a Parcel by hand in a fixed field order.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class RailsContinueWatchingVO(
    var id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val thumb: String? = null,
    val logo: String? = null,
    val progress: Int = 0,
    val total: Int = 0,
    val duration: String? = null,
    val isLive: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(thumb)
        parcel.writeString(logo)
        parcel.writeInt(progress)
        parcel.writeInt(total)
        parcel.writeString(duration)
        // isLive is stored as an Int, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (isLive) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RailsContinueWatchingVO> {
        override fun createFromParcel(parcel: Parcel): RailsContinueWatchingVO {
            // Reads fields in write order; the two readInt calls fill progress and then total, so
            // swapping them in either method would silently exchange the values.
            return RailsContinueWatchingVO(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RailsContinueWatchingVO?> = arrayOfNulls(size)
    }
}
