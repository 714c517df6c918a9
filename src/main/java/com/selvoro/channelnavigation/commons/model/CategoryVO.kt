/*
 * Carries a category name and position between Android components as a Parcelable; writeToParcel
 * and Creator must agree on field order.
 */
package com.selvoro.channelnavigation.commons.model

import android.os.Parcel
import android.os.Parcelable

data class CategoryVO(val name: String, val position: Int): Parcelable {

    object Creator : Parcelable.Creator<CategoryVO> {

        override fun createFromParcel(parcel: Parcel): CategoryVO {
            // Reads the values in write order, name then position; a null name string throws at
            // the non-null assertion.
            return CategoryVO(
                    parcel.readString()!!,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<CategoryVO?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * CREATOR is exposed as a static field, which Android's Parcelable machinery requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryVO> = Creator
    }
}
