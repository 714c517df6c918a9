/*
 * Holds four values and parcels them: three nullable strings, then headlineEnable as an int, which
 * CREATOR reads back in the same order. titleId is the only var, so it can change after
 * construction, and the generated equals and hashCode follow its current value.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class RailsTitleVO(
    var titleId: String? = null,
    val headline: String? = null,
    val poster: String? = null,
    val headlineEnable: Boolean = false
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(titleId)
        parcel.writeString(headline)
        parcel.writeString(poster)
        parcel.writeInt(if (headlineEnable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RailsTitleVO> {
        override fun createFromParcel(parcel: Parcel): RailsTitleVO {
            // Reads follow writeToParcel's order (three strings, then the flag int), and any
            // non-zero flag becomes true.
            return RailsTitleVO(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RailsTitleVO?> {
            return arrayOfNulls(size)
        }
    }
}
