/*
 * Carries an error message with an optional FAQ and parcels them as the message string, a 1/0
 * flag, and then the FAQ's own fields only when the flag is 1.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class SalesPlanCardProductErrorVO(
    val message: String?,
    val salesPlanCardProductFaqVO: SalesPlanCardProductFaqVO?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        val faq = salesPlanCardProductFaqVO
        // Presence flag, then the FAQ itself
        if (faq != null) {
            parcel.writeInt(1)
            faq.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int  = 0

    class Creator : Parcelable.Creator<SalesPlanCardProductErrorVO> {
        /**
         * Kotlin evaluates these arguments left to right, so the flag is read before the FAQ,
         * matching the order writeToParcel uses.
         */
        override fun createFromParcel(parcel: Parcel) = SalesPlanCardProductErrorVO(
            parcel.readString(),
            if (parcel.readInt() != 0) SalesPlanCardProductFaqVO.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int) = arrayOfNulls<SalesPlanCardProductErrorVO?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalesPlanCardProductErrorVO> = Creator()
    }
}
