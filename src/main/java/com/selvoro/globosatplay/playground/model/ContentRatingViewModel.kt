/*
 * Carries an optional rating and its criteria as a Parcelable data class; both are nullable
 * strings that default to null.
 */
package com.selvoro.globosatplay.playground.model

import android.os.Parcel
import android.os.Parcelable

data class ContentRatingViewModel(
    val rating: String? = null,
    val ratingCriteria: String? = null
) : Parcelable {
    /**
     * Restores rating first, then ratingCriteria, mirroring writeToParcel; changing the order on
     * only one side would swap the two values on the receiving side.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rating)
        parcel.writeString(ratingCriteria)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentRatingViewModel> {
        override fun createFromParcel(parcel: Parcel): ContentRatingViewModel {
            return ContentRatingViewModel(parcel)
        }

        override fun newArray(size: Int): Array<ContentRatingViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
