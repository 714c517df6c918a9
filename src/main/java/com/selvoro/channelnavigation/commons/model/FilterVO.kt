/*
 * Carries a filter name and its selected state as a Parcelable, writing the name and then a 1/0
 * selection flag, and reading them back in that order.
 */
package com.selvoro.channelnavigation.commons.model

import android.os.Parcel
import android.os.Parcelable

data class FilterVO(val name: String, val isSelected: Boolean = false): Parcelable {

    object Creator : Parcelable.Creator<FilterVO> {

        override fun createFromParcel(parcel: Parcel): FilterVO {
            // A null name in the parcel throws at the non-null assertion, and any non-zero int
            // reads as selected.
            return FilterVO(
                    parcel.readString()!!,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<FilterVO?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterVO> = Creator
    }
}
