/*
 * Carries one video's display fields across Android parcels; writeToParcel and the Parcel
 * constructor must handle the same six values in the same order.
 */
package com.selvoro.globosatplay.search.view

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class VideoViewModel(private val id: String?,
                          private val thumb: String?,
                          private val title: String?,
                          private val exhibitedAt: Date?,
                          private val duration: String?,
                          private val program: String?) : Parcelable {

    /**
     * Reads fields in the exact order writeToParcel writes them; the date comes back through
     * readValue as a nullable Long and is rebuilt into a Date.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            (parcel.readValue(Long::class.java.classLoader) as Long?)?.let { Date(it) },
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(thumb)
        parcel.writeString(title)
        // exhibitedAt may be null; when present it is stored as epoch milliseconds.
        parcel.writeValue(exhibitedAt?.time)
        parcel.writeString(duration)
        parcel.writeString(program)
    }

    override fun describeContents(): Int = 0

    /**
     * CREATOR is the name Android looks up to rebuild parcels; newArray returns an array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<VideoViewModel> {
        override fun createFromParcel(parcel: Parcel): VideoViewModel = VideoViewModel(parcel)

        override fun newArray(size: Int): Array<VideoViewModel?> = arrayOfNulls(size)
    }
}
