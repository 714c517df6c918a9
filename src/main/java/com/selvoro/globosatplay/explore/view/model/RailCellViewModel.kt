package com.selvoro.globosatplay.explore.view.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Carries no state: writeToParcel writes nothing and the Parcel constructor reads nothing, so the
 * two stay matched.
 */
open class RailCellViewModel(): Parcelable {
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RailCellViewModel> {
        override fun createFromParcel(parcel: Parcel): RailCellViewModel {
            return RailCellViewModel(parcel)
        }

        override fun newArray(size: Int): Array<RailCellViewModel?> {
            return arrayOfNulls(size)
        }
    }

}
