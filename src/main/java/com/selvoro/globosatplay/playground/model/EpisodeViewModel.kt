/*
 * Holds one episode's display, progress and download state, and makes it Parcelable by hand so it
 * can pass through Android parcels as an EpisodeAds. The parcel constructor must read fields in
 * exactly the order that writeToParcel writes them, or every later field shifts. Only thumb has no
 * default, so it must always be given.
 */
package com.selvoro.globosatplay.playground.model

import android.os.Parcel
import android.os.Parcelable

data class EpisodeViewModel(
        val id: String? = null,
        val headline: String? = null,
        val formattedDate: String? = null,
        val description: String? = null,
        val duration: Int = 0,
        val formattedDuration: String? = null,
        val thumb: String?,
        var progress: Int = 0,
        var watchedProgress: Int = 0,
        val number: Int = 1,
        val seasonNumber: Int = 1,
        val accessibleOffline: Boolean = false,
        var fullWatched: Boolean = false,
        var status: Int = VIDEO_UNAVAILABLE_TO_DOWNLOAD,
        val availableFor: AvailableForViewModel = AvailableForViewModel.ANONYMOUS,
) : EpisodeAds {
/**
 * A boolean comes back from a single byte, and any non-zero byte counts as true. availableFor is
 * rebuilt by indexing values() with the stored ordinal, so reordering the AvailableForViewModel
 * constants changes what a parcel written before the change decodes to.
 */
constructor(parcel: Parcel) : this(
parcel.readString(),
parcel.readString(),
parcel.readString(),
parcel.readString(),
parcel.readInt(),
parcel.readString(),
parcel.readString(),
parcel.readInt(),
parcel.readInt(),
parcel.readInt(),
parcel.readInt(),
parcel.readByte() != 0.toByte(),
parcel.readByte() != 0.toByte(),
parcel.readInt(),
AvailableForViewModel.values()[parcel.readInt()])

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(headline)
        parcel.writeString(formattedDate)
        parcel.writeString(description)
        parcel.writeInt(duration)
        parcel.writeString(formattedDuration)
        parcel.writeString(thumb)
        parcel.writeInt(progress)
        parcel.writeInt(watchedProgress)
        parcel.writeInt(number)
        parcel.writeInt(seasonNumber)
        parcel.writeByte(if (accessibleOffline) 1 else 0)
        parcel.writeByte(if (fullWatched) 1 else 0)
        parcel.writeInt(status)
        // Writes the ordinal, not the name, to match the values() lookup on the read side.
        parcel.writeInt(availableFor.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EpisodeViewModel> {
        /**
         * Default for status when none is given; it sits in the CREATOR companion and is
         * referenced by the constructor default.
         */
        const val VIDEO_UNAVAILABLE_TO_DOWNLOAD = 8039
        override fun createFromParcel(parcel: Parcel): EpisodeViewModel {
            return EpisodeViewModel(parcel)
        }

        override fun newArray(size: Int): Array<EpisodeViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
