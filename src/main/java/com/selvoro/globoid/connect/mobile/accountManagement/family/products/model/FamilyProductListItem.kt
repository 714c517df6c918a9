/*
 * Holds one family product's name, description and logo URL, and makes it Parcelable so it can go
 * into Bundles and Intents.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.products.model

import android.os.Parcel
import android.os.Parcelable

data class FamilyProductListItem(
    val name: String,
    val description: String,
    val logo: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(logo)
    }

    companion object CREATOR : Parcelable.Creator<FamilyProductListItem> {
        /**
         * Reads the strings back in the same order writeToParcel wrote them, so changing one order
         * means changing the other. A null string throws NullPointerException through the !!
         * operator.
         */
        override fun createFromParcel(parcel: Parcel): FamilyProductListItem {
            return FamilyProductListItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FamilyProductListItem?> {
            return arrayOfNulls(size)
        }
    }
}
