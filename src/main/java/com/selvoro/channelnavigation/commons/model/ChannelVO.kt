/*
 * Models a channel with its logo, slug, authorization flag, current and next transmissions and
 * categories, and flattens the whole tree into one Parcel. Nested ChannelContentVO and CategoryVO
 * objects are written inline by their own writeToParcel, and Creator reads them back through their
 * CREATOR objects at the same positions. Each nullable nested value is preceded by a 1/0 presence
 * flag, so reading and writing must keep the same order of flags and fields.
 */
package com.selvoro.channelnavigation.commons.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Class that represents a channel on the app.
 */
data class ChannelVO(
        val id: String? = null,
        val logoURL: String? = "",
        val currentTransmission: ChannelContentVO? = null,
        val nextTransmission: ChannelContentVO? = null,
        val slug: String? = "",
        val isAuthorized: Boolean = false,
        val categories: List<CategoryVO>? = null) : Parcelable {

     override fun describeContents(): Int {
          return 0
     }

     override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeString(id)
          parcel.writeString(logoURL)
          // The presence flag lets a null value survive the round trip; without it the reader
          // could not tell whether a ChannelContentVO follows.
          if (currentTransmission != null) {
               parcel.writeInt(1)
               currentTransmission.writeToParcel(parcel, 0)
          } else {
               parcel.writeInt(0)
          }
          if (nextTransmission != null) {
               parcel.writeInt(1)
               nextTransmission.writeToParcel(parcel, 0)
          } else {
               parcel.writeInt(0)
          }
          parcel.writeString(slug)
          parcel.writeInt(if (isAuthorized) 1 else 0)
          // For two categories the layout is 1, 2, category, category. A null list writes only 0,
          // while an empty list writes 1 and then 0.
          if (categories != null) {
               parcel.writeInt(1)
               parcel.writeInt(categories.size)
               for (category in categories) {
                    category.writeToParcel(parcel, 0)
               }
          } else {
               parcel.writeInt(0)
          }
     }

     object Creator : Parcelable.Creator<ChannelVO> {

          override fun createFromParcel(parcel: Parcel): ChannelVO {
               val id = parcel.readString()
               val logoURL = parcel.readString()
               // Reads the flag first and only then the nested object, mirroring the order in
               // writeToParcel.
               val currentTransmission = if (parcel.readInt() != 0) ChannelContentVO.CREATOR.createFromParcel(parcel) else null
               val nextTransmission = if (parcel.readInt() != 0) ChannelContentVO.CREATOR.createFromParcel(parcel) else null
               val slug = parcel.readString()
               val isAuthorized = parcel.readInt() != 0
               var list: ArrayList<CategoryVO>? = null
               // A non-zero flag means the category list was written, followed by its size
               if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    // A list that was written empty comes back as an empty ArrayList, not null.
                    list = ArrayList(size)
                    for (i in 0 until size) {
                         list.add(CategoryVO.CREATOR.createFromParcel(parcel))
                    }
               }
               return ChannelVO(id, logoURL, currentTransmission, nextTransmission, slug, isAuthorized, list)
          }

          override fun newArray(size: Int): Array<ChannelVO?> {
               return arrayOfNulls(size)
          }
     }

     companion object {
          @JvmField
          val CREATOR: Parcelable.Creator<ChannelVO> = Creator
     }
}
