/*
 * Holds the settings for one ad slot and passes them between Android components as a Parcelable,
 * and is also usable as an EpisodeAds. Values travel in a fixed field order shared by
 * writeToParcel and the Parcel constructor. equals and hashCode compare the same five fields, so
 * equal instances land in the same bucket when used in sets or as map keys.
 */
package com.selvoro.globosatplay.playground.model

import android.os.Parcel
import android.os.Parcelable

class AdvertisementViewModel(
    val adUnit: String?,
    val position: Int = 0,
    val clickPositionKey: String? = "gsat_pos",
    val clickPosition: String?,
    val isTablet: Boolean
) : Parcelable, EpisodeAds {

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side shifts every later
     * field. Any nonzero byte reads back as true for isTablet.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adUnit)
        parcel.writeInt(position)
        parcel.writeString(clickPositionKey)
        parcel.writeString(clickPosition)
        parcel.writeByte(if (isTablet) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        // Anything that is not an AdvertisementViewModel, including null, fails the safe cast and
        // yields false through the elvis branch.
        val that = other as? AdvertisementViewModel
        return that?.let {
            adUnit.equals(that.adUnit)
                    && position == that.position
                    && clickPositionKey == that.clickPositionKey
                    && clickPosition.equals(that.clickPosition)
                    && isTablet == that.isTablet
        } ?: false
    }

    override fun hashCode(): Int {
        var result = adUnit?.hashCode() ?: 0
        result = 31 * result + position
        result = 31 * result + (clickPositionKey?.hashCode() ?: 0)
        result = 31 * result + (clickPosition?.hashCode() ?: 0)
        result = 31 * result + isTablet.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdvertisementViewModel> {
        override fun createFromParcel(parcel: Parcel): AdvertisementViewModel {
            return AdvertisementViewModel(parcel)
        }

        override fun newArray(size: Int): Array<AdvertisementViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
