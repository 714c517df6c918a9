/*
 * Describes a family owner by id, name, email and an optional picture Uri. It parcels the three
 * strings and then the Uri, and the reader rebuilds them in that same order.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.member.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class FamilyOwner(
    val id: String,
    val name: String,
    val email: String,
    val picture: Uri? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeParcelable(picture, flags)
    }

    companion object CREATOR : Parcelable.Creator<FamilyOwner> {
        /**
         * The reader asserts that each string is non-null, so a parcel with a null string throws a
         * NullPointerException; a null picture is read back as null.
         */
        override fun createFromParcel(parcel: Parcel): FamilyOwner {
            return FamilyOwner(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(FamilyOwner::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<FamilyOwner?> {
            return arrayOfNulls(size)
        }
    }
}
