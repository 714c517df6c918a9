/*
 * Holds one nullable benefit text and parcels it as a single string, which the CREATOR reads back
 * as the only value.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class SalesPlanCardProductBenefitVO(
    val text: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalesPlanCardProductBenefitVO> = object : Parcelable.Creator<SalesPlanCardProductBenefitVO> {
            override fun createFromParcel(parcel: Parcel): SalesPlanCardProductBenefitVO {
                return SalesPlanCardProductBenefitVO(
                    text = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SalesPlanCardProductBenefitVO?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel.writeString accepts null, so a missing text round-trips as null.
        parcel.writeString(text)
    }
}
