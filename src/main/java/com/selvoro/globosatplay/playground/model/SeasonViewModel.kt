/*
 * Holds one season's id, number and total with a mutable selection flag, and converts it to and
 * from an Android Parcel. writeToParcel sets the field order, and the Parcel constructor that
 * CREATOR calls must read the fields in that same order.
 */
package com.selvoro.globosatplay.playground.model

import android.os.Parcel
import android.os.Parcelable

data class SeasonViewModel(
    val id: String? = null,
    val number: Int = 1,
    val total: Int = 0,
    var isSelected: Boolean = false
) : Parcelable {
    /**
     * Any nonzero byte restores isSelected as true.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(number)
        parcel.writeInt(total)
        // The boolean is written as a single byte, 1 or 0.
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SeasonViewModel> {
        override fun createFromParcel(parcel: Parcel): SeasonViewModel {
            return SeasonViewModel(parcel)
        }

        override fun newArray(size: Int): Array<SeasonViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
