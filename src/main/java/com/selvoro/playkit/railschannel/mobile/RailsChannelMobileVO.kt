/*
 * Carries one channel's id, page id, name and logo as a Parcelable value so it can pass through a
 * Parcel; writeToParcel and CREATOR move the four nullable strings in one fixed order.
 */
package com.selvoro.playkit.railschannel.mobile

import android.os.Parcel
import android.os.Parcelable

data class RailsChannelMobileVO(
    var id: String? = null,
    var pageId: String? = null,
    val name: String? = null,
    val logo: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RailsChannelMobileVO> {
            override fun createFromParcel(source: Parcel): RailsChannelMobileVO {
                // The arguments follow the constructor order id, pageId, name, logo, which matches
                // writeToParcel; changing only one side's order would swap fields on read.
                return RailsChannelMobileVO(source.readString(), source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<RailsChannelMobileVO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(pageId)
        writeString(name)
        writeString(logo)
    }
}
