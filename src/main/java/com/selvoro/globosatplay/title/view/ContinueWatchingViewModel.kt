/*
 * Holds an id, headline, int progress and remaining-time text, and makes them Parcelable so
 * TitleViewModel can nest it in its own parcel.
 */
package com.selvoro.globosatplay.title.view

import android.os.Parcel
import android.os.Parcelable

class ContinueWatchingViewModel(
    val id: String?,
    val headline: String?,
    val watchedProgress: Int,
    val formattedRemainingTime: String?
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them: string, string, int, string.
     * Changing one side alone would shift every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(headline)
        parcel.writeInt(watchedProgress)
        parcel.writeString(formattedRemainingTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContinueWatchingViewModel> {
        override fun createFromParcel(parcel: Parcel): ContinueWatchingViewModel {
            return ContinueWatchingViewModel(parcel)
        }

        override fun newArray(size: Int): Array<ContinueWatchingViewModel?> {
            return arrayOfNulls(size)
        }
    }

}
