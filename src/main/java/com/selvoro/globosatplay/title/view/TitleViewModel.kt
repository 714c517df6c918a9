/*
 * Bundles the header data for a title, including an optional ContinueWatchingViewModel, and makes
 * it Parcelable. Values are written and read in one fixed sequence, so both sides must change
 * together.
 */
package com.selvoro.globosatplay.title.view

import android.os.Parcel
import android.os.Parcelable
import com.selvoro.globosatplay.playground.model.TypeViewModel

data class TitleViewModel(
    val id: String?,
    val headline: String?,
    val posterUrl: String?,
    val contentRating: String?,
    val contentRatingCriteria: String?,
    val description: String?,
    val favorited: Boolean,
    val cover: String?,
    val defaultVideoId: String?,
    val type: TypeViewModel,
    val continueWatching: ContinueWatchingViewModel?
) : Parcelable {
    /**
     * Field order here mirrors writeToParcel one to one. Any insertion must go at the same
     * position in both.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() == 1,
        parcel.readString(),
        parcel.readString(),
        TypeViewModel.values()[parcel.readInt()],
        parcel.readParcelable(ContinueWatchingViewModel::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(headline)
        parcel.writeString(posterUrl)
        parcel.writeString(contentRating)
        parcel.writeString(contentRatingCriteria)
        parcel.writeString(description)
        // The boolean is stored as the int 1 or 0, and the reader treats only 1 as true.
        parcel.writeInt(if (favorited) 1 else 0)
        parcel.writeString(cover)
        parcel.writeString(defaultVideoId)
        // The enum is stored by ordinal and rebuilt with values()[ordinal], so an ordinal of 2
        // decodes to the third constant. Decoding depends on the constant order staying the same.
        parcel.writeInt(type.ordinal)
        // A null continueWatching is written as null and read back as null. The reader uses
        // ContinueWatchingViewModel's class loader to locate its CREATOR.
        parcel.writeParcelable(continueWatching, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TitleViewModel> {
        override fun createFromParcel(parcel: Parcel): TitleViewModel {
            return TitleViewModel(parcel)
        }

        override fun newArray(size: Int): Array<TitleViewModel?> {
            return arrayOfNulls(size)
        }
    }

}
