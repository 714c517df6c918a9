/*
 * Wraps a benefit text and a clickable flag so they can be passed through a Parcel. writeToParcel
 * and the CREATOR keep the same order: the string first, then the flag as an int.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class SalesCardProductBasicBenefitsVO(
    val text: String? = null,
    val isClickable: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalesCardProductBasicBenefitsVO> = object : Parcelable.Creator<SalesCardProductBasicBenefitsVO> {
            override fun createFromParcel(parcel: Parcel): SalesCardProductBasicBenefitsVO {
                return SalesCardProductBasicBenefitsVO(
                    text = parcel.readString(),
                    isClickable = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SalesCardProductBasicBenefitsVO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // isClickable goes out as 1 or 0 and reads back as true for any nonzero value.
        parcel.writeInt(if (isClickable) 1 else 0)
    }
}
