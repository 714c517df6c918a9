/*
 * Carries one transmission's ids, title, image links, time range and flags between Android
 * components through a Parcel. writeToParcel writes five strings, two longs, then six booleans as
 * ints, and the CREATOR reads them back in exactly that order. The two lists must therefore change
 * together, with any new field at the same position in both.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class RailsTransmissionVO(
    val id: String? = null,
    val idWithoutDvr: String? = null,
    val title: String? = null,
    val thumb: String? = null,
    val logo: String? = null,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val isIndeterminateTimes: Boolean = true,
    val shouldHideTimeRange: Boolean = false,
    val isLive: Boolean = false,
    val availableForSubscriber: Boolean = false,
    val userSubscriber: Boolean = false,
    val trimImage: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RailsTransmissionVO> = object : Parcelable.Creator<RailsTransmissionVO> {
            // Every field is read from the parcel, so constructor defaults such as
            // isIndeterminateTimes = true never apply here; a false value written out reads back
            // as false.
            override fun createFromParcel(parcel: Parcel): RailsTransmissionVO {
                return RailsTransmissionVO(
                    id = parcel.readString(),
                    idWithoutDvr = parcel.readString(),
                    title = parcel.readString(),
                    thumb = parcel.readString(),
                    logo = parcel.readString(),
                    startTime = parcel.readLong(),
                    endTime = parcel.readLong(),
                    isIndeterminateTimes =parcel.readInt() != 0,
                    shouldHideTimeRange = parcel.readInt() != 0,
                    isLive = parcel.readInt() != 0,
                    availableForSubscriber = parcel.readInt() != 0,
                    userSubscriber = parcel.readInt() != 0,
                    trimImage = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<RailsTransmissionVO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(idWithoutDvr)
        parcel.writeString(title)
        parcel.writeString(thumb)
        parcel.writeString(logo)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isIndeterminateTimes) 1 else 0)
        parcel.writeInt(if (shouldHideTimeRange) 1 else 0)
        parcel.writeInt(if (isLive) 1 else 0)
        parcel.writeInt(if (availableForSubscriber) 1 else 0)
        parcel.writeInt(if (userSubscriber) 1 else 0)
        parcel.writeInt(if (trimImage) 1 else 0)
    }
}
