/*
 * Carries the display fields of one rail thumbnail and flattens them into a Parcel so the item can
 * be passed between Android components. writeToParcel writes the six strings, the two ints,
 * exhibitedAt, and then the six flags, each as an int. CREATOR reads them back in that same
 * sequence, so the two lists must stay in step.
 */
package com.selvoro.playkit.railsthumb.mobile

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so a bare constructor call gives nulls, zeros and false flags.
 */
data class RailsThumbMobileVO(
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
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(idWithoutDvr)
            writeString(title)
            writeString(description)
            writeString(thumb)
            writeString(formattedDuration)
            writeInt(duration)
            writeInt(watchedProgress)
            writeString(exhibitedAt)
            // Each flag is written as 1 or 0 and read back as readInt() != 0, so any nonzero value
            // becomes true.
            writeInt(if (userLogged) 1 else 0)
            writeInt(if (fullWatched) 1 else 0)
            writeInt(if (isNow) 1 else 0)
            writeInt(if (isLive) 1 else 0)
            writeInt(if (availableForSubscriber) 1 else 0)
            writeInt(if (userSubscriber) 1 else 0)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RailsThumbMobileVO> {
        /**
         * Reads must follow the write order exactly; swapping two readString calls would still run
         * but would silently exchange fields, for example title and description.
         */
        override fun createFromParcel(parcel: Parcel): RailsThumbMobileVO {
            return parcel.run {
                RailsThumbMobileVO(
                    id = readString(),
                    idWithoutDvr = readString(),
                    title = readString(),
                    description = readString(),
                    thumb = readString(),
                    formattedDuration = readString(),
                    duration = readInt(),
                    watchedProgress = readInt(),
                    exhibitedAt = readString(),
                    userLogged = readInt() != 0,
                    fullWatched = readInt() != 0,
                    isNow = readInt() != 0,
                    isLive = readInt() != 0,
                    availableForSubscriber = readInt() != 0,
                    userSubscriber = readInt() != 0
                )
            }
        }

        /**
         * Required by Parcelable.Creator for typed arrays and returns an array of nulls of the
         * requested size.
         */
        override fun newArray(size: Int): Array<RailsThumbMobileVO?> {
            return arrayOfNulls(size)
        }
    }

}
