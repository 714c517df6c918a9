/*
 * Holds fifteen values for one list item and makes them Parcelable so Android can pass them
 * between components. writeToParcel writes the fields in declaration order, and CREATOR reads them
 * back in that same order into the primary constructor. The two sequences must stay aligned:
 * adding, removing or reordering a field means changing both.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class RailsThumbVO(

    val id: String? = null,
    val idWithoutDvr: String? = null,
    val title: String? = null,
    val description: String? = null,
    val thumb: String? = null,
    val formattedDuration: String? = null,
    val duration: Int = 0,
    val watchedProgress: Int = 0,
    val exhibitedAt: String? = null,
    val userLogged: Boolean = false,
    val fullWatched: Boolean = false,
    val isNow: Boolean = false,
    val isLive: Boolean = false,
    val availableForSubscriber: Boolean = false,
    val userSubscriber: Boolean = false
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(idWithoutDvr)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(thumb)
        parcel.writeString(formattedDuration)
        parcel.writeInt(duration)
        parcel.writeInt(watchedProgress)
        parcel.writeString(exhibitedAt)
        // Booleans are written as 1 for true and 0 for false, and createFromParcel treats any
        // non-zero value as true.
        parcel.writeInt(if (userLogged) 1 else 0)
        parcel.writeInt(if (fullWatched) 1 else 0)
        parcel.writeInt(if (isNow) 1 else 0)
        parcel.writeInt(if (isLive) 1 else 0)
        parcel.writeInt(if (availableForSubscriber) 1 else 0)
        parcel.writeInt(if (userSubscriber) 1 else 0)
    }

    /**
     * Returns 0 because no field is a file descriptor that would need special parcel handling.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RailsThumbVO> {
        override fun createFromParcel(parcel: Parcel): RailsThumbVO {
            // Arguments are positional, so each read must match writeToParcel in type and order:
            // six strings, two ints, one string, then six flag ints. A single mismatch shifts
            // every later value.
            return RailsThumbVO(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an all-null array of the requested size, which the framework fills when it reads
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<RailsThumbVO?> {
            return arrayOfNulls(size)
        }
    }
}
