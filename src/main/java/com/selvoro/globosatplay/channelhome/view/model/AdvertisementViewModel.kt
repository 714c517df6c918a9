/*
 * Holds the settings for an ad slot that sits among offer items, and makes it Parcelable so it can
 * travel in an Android Parcel. equals and hashCode compare all five fields. writeToParcel and
 * Creator.createFromParcel must keep the same field order.
 */
package com.selvoro.globosatplay.channelhome.view.model

import android.os.Parcel
import android.os.Parcelable

class AdvertisementViewModel(
    val adUnit: String?,
    val position: Int = 0,
    val clickPositionKey: String? = "gsat_pos",
    val clickPosition : String?,
    val isTablet: Boolean
) : OfferItemViewModel(), Parcelable {

    override fun equals(other: Any?): Boolean {
        val model = other as? AdvertisementViewModel ?: return false
        return adUnit.equals(model.adUnit) && position == model.position &&
                clickPositionKey.equals(model.clickPositionKey) &&
                clickPosition.equals(model.clickPosition) && isTablet == model.isTablet
    }

    override fun hashCode(): Int {
        var result = adUnit?.hashCode() ?: 0
        // Null strings add 0 through Kotlin's nullable hashCode. For example, all strings null,
        // position 2 and isTablet false give 62, then 1922, then 59582, plus 1237 for false, which
        // is 60819.
        result = ((result * 31) + position) * 31
        result = (result + clickPositionKey.hashCode()) * 31
        result = (result + clickPosition.hashCode()) * 31
        return result + isTablet.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adUnit)
        parcel.writeInt(position)
        parcel.writeString(clickPositionKey)
        parcel.writeString(clickPosition)
        // The Boolean is written as an int, 1 or 0, and read back as true for any non-zero value.
        parcel.writeInt(if (isTablet) 1 else 0)
    }

    class Creator : Parcelable.Creator<AdvertisementViewModel> {
        override fun createFromParcel(parcel: Parcel): AdvertisementViewModel {
            // Reads fields in exactly the order writeToParcel writes them. The constructor
            // defaults are not used here, so a null clickPositionKey stays null rather than
            // becoming "gsat_pos".
            return AdvertisementViewModel(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AdvertisementViewModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvertisementViewModel> = Creator()
    }
}
