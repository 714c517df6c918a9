/*
 * Holds a channel item's image link and annotation and passes both through a Parcel as two
 * strings. imageUrl is written before annotation and read back in that order, so reordering only
 * one side would silently swap the values.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class SalesPlanCardProductChannelItemVO(
    val imageUrl: String? = null,
    val annotation: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalesPlanCardProductChannelItemVO> = object : Parcelable.Creator<SalesPlanCardProductChannelItemVO> {
            override fun createFromParcel(parcel: Parcel): SalesPlanCardProductChannelItemVO {
                return SalesPlanCardProductChannelItemVO(
                    imageUrl = parcel.readString(),
                    annotation = parcel.readString()
                )
            }

            // Android calls this to build typed arrays of this class, and every slot starts as
            // null.
            override fun newArray(size: Int): Array<SalesPlanCardProductChannelItemVO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(annotation)
    }
}
