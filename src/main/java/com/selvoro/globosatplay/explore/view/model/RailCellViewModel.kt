package com.selvoro.globosatplay.explore.view.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Carries no state of its own. The cells are Serializable: writeToParcel writes the cell (null for
 * a plain RailCellViewModel) and CREATOR, which the cells inherit, reads it back.
 */
open class RailCellViewModel(): Parcelable {
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this as? Serializable)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RailCellViewModel> {
        override fun createFromParcel(parcel: Parcel): RailCellViewModel {
            return parcel.readSerializable() as? RailCellViewModel ?: RailCellViewModel(parcel)
        }

        override fun newArray(size: Int): Array<RailCellViewModel?> {
            return arrayOfNulls(size)
        }
    }

}
