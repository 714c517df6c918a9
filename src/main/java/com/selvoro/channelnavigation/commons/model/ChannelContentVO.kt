/*
 * Describes one channel transmission, live or video, with its time window and program text, and
 * writes it to a Parcel one field at a time. Creator rebuilds it by reading the same seven values
 * in the exact order writeToParcel wrote them, so both sides must change together.
 */
package com.selvoro.channelnavigation.commons.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Class that represents a channel's transmission, live or a video, that should be on the app.
 */
data class ChannelContentVO(
        val id: String? = null,
        val isLive: Boolean = false,
        val tag: String? = "",
        var startDate: Long = -1,
        var endDate: Long = -1,
        val programTitle: String? = "",
        val programMetadata: String? = "") : Parcelable {

     override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeString(id)
          // isLive is stored as 1 or 0, and Creator treats any non-zero value as true.
          parcel.writeInt(if (isLive) 1 else 0)
          parcel.writeString(tag)
          // The -1 defaults are written as they are, so an unset date keeps its -1 after the round
          // trip.
          parcel.writeLong(startDate)
          parcel.writeLong(endDate)
          parcel.writeString(programTitle)
          parcel.writeString(programMetadata)
     }

     override fun describeContents(): Int {
          return 0
     }

     object Creator : Parcelable.Creator<ChannelContentVO> {

          override fun createFromParcel(parcel: Parcel): ChannelContentVO {
               return ChannelContentVO(parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString())
          }

          override fun newArray(size: Int): Array<ChannelContentVO?> {
               return arrayOfNulls(size)
          }
     }

     companion object {
          @JvmField
          val CREATOR: Parcelable.Creator<ChannelContentVO> = Creator
     }
}
