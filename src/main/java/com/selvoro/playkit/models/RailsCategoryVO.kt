/*
 * Holds a rail category's name and cover, written to and read from a Parcel by hand.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class RailsCategoryVO(
    val name: String? = null,
    val cover: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(cover)
    }

    companion object CREATOR : Parcelable.Creator<RailsCategoryVO> {
        /**
         * Reads the fields in the order writeToParcel wrote them, name then cover; changing the
         * order on one side only would swap the values.
         */
        override fun createFromParcel(parcel: Parcel): RailsCategoryVO {
            return RailsCategoryVO(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RailsCategoryVO?> = arrayOfNulls(size)
    }
}
