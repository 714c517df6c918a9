/*
 * Holds a podcast rail item with an id, a headline, a cover and a flag for whether the headline is
 * enabled, written to and read from a Parcel by hand.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class RailsPodcastVO(
    var id: String? = null,
    val headline: String? = null,
    val cover: String? = null,
    val headlineEnable: Boolean = false
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(headline)
        parcel.writeString(cover)
        // headlineEnable is written as 1 or 0, and createFromParcel maps any nonzero Int back to
        // true.
        parcel.writeInt(if (headlineEnable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RailsPodcastVO> {
        override fun createFromParcel(parcel: Parcel): RailsPodcastVO {
            return RailsPodcastVO(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        /**
         * Supplies a null-filled array of the requested size for reading Parcelable arrays.
         */
        override fun newArray(size: Int): Array<RailsPodcastVO?> = arrayOfNulls(size)
    }
}
