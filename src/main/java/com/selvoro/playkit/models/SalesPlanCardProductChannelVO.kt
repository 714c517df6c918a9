/*
 * Holds a channel title and an optional list of channel items, and flattens them into an Android
 * Parcel and back. writeToParcel and Creator.createFromParcel must use the same field order:
 * title, a 1/0 presence flag, the count, then each item.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class SalesPlanCardProductChannelVO(
    val channelTitle: String? = null,
    val salesPlanCardProductChannels: List<SalesPlanCardProductChannelItemVO>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelTitle)
        val channels = salesPlanCardProductChannels
        // Presence flag, then size and items
        if (channels != null) {
            // A null list writes only 0 and reads back as null, while an empty list writes 1 then
            // 0 and reads back as an empty list, so the two stay distinct.
            parcel.writeInt(1)
            parcel.writeInt(channels.size)
            for (item in channels) {
                // Each item writes itself inline, and the reader rebuilds it through the item's
                // CREATOR.
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SalesPlanCardProductChannelVO> {
        override fun createFromParcel(parcel: Parcel): SalesPlanCardProductChannelVO {
            val channelTitle = parcel.readString()
            val channels: ArrayList<SalesPlanCardProductChannelItemVO>?
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                channels = ArrayList(count)
                // Counts down from the written size; for example, a size of 2 reads two items.
                while (count != 0) {
                    channels.add(SalesPlanCardProductChannelItemVO.CREATOR.createFromParcel(parcel))
                    count--
                }
            } else {
                channels = null
            }
            return SalesPlanCardProductChannelVO(channelTitle, channels)
        }

        override fun newArray(size: Int) = arrayOfNulls<SalesPlanCardProductChannelVO?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalesPlanCardProductChannelVO> = Creator()
    }
}
