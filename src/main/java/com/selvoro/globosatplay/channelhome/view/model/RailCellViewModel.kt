/*
 * Open Parcelable base for rail cells that holds no state: writeToParcel writes nothing and the
 * parcel constructor reads nothing, so CREATOR always returns a plain base instance.
 */
package com.selvoro.globosatplay.channelhome.view.model

import android.os.Parcel
import android.os.Parcelable

open class RailCellViewModel(): Parcelable {

    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RailCellViewModel> {
        override fun createFromParcel(parcel: Parcel): RailCellViewModel {
            return RailCellViewModel(parcel)
        }

        override fun newArray(size: Int): Array<RailCellViewModel?> {
            return arrayOfNulls(size)
        }
    }

}
