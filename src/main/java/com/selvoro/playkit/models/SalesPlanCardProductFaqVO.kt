/*
 * Holds a FAQ text and URL and parcels them as two strings, either of which may be null.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class SalesPlanCardProductFaqVO(
    val text: String?,
    val url: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SalesPlanCardProductFaqVO> {
        /**
         * Reads text then url, mirroring writeToParcel; swapping either side would exchange the
         * two values.
         */
        override fun createFromParcel(parcel: Parcel) = SalesPlanCardProductFaqVO(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<SalesPlanCardProductFaqVO?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalesPlanCardProductFaqVO> = Creator()
    }
}
