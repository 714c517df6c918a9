/*
 * Parcelable model for a broadcast rail cell: timing, ids, live state, images and a media service
 * id. The secondary constructor reads fields back in exactly the order writeToParcel writes them,
 * since a Parcel stores no field names.
 */
package com.selvoro.globosatplay.channelhome.view.model

import android.os.Parcel
import android.os.Parcelable

data class TransmissionRailCellViewModel(
    val availableForSubscriber: Boolean = false,
    val endTime: Long?,
    val broadcastId: String?,
    val idWithoutDVR: String?,
    val isLive: Boolean?,
    val channelLogo: String?,
    val startTime: Long?,
    val thumb: String?,
    val title: String?,
    val trimmedImage: Boolean = false,
    val mediaServiceId: Int?
) : RailCellViewModel(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (availableForSubscriber) 1 else 0)
        parcel.writeValue(endTime)
        parcel.writeString(broadcastId)
        parcel.writeString(idWithoutDVR)
        parcel.writeValue(isLive)
        parcel.writeString(channelLogo)
        parcel.writeValue(startTime)
        parcel.writeString(thumb)
        parcel.writeString(title)
        parcel.writeByte(if (trimmedImage) 1 else 0)
        parcel.writeValue(mediaServiceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransmissionRailCellViewModel> {
        override fun createFromParcel(parcel: Parcel): TransmissionRailCellViewModel {
            return TransmissionRailCellViewModel(parcel)
        }

        override fun newArray(size: Int): Array<TransmissionRailCellViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
