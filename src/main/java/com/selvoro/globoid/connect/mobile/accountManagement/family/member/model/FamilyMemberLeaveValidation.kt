/*
 * Holds two leave flags and parcels each one as an int, 1 for true and 0 for false. The reader
 * treats any non-zero int as true.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.member.model

import android.os.Parcel
import android.os.Parcelable

data class FamilyMemberLeaveValidation(
    val hasEmail: Boolean,
    val hasProvider: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (hasEmail) 1 else 0)
        parcel.writeInt(if (hasProvider) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FamilyMemberLeaveValidation> {
        override fun createFromParcel(parcel: Parcel): FamilyMemberLeaveValidation {
            // The arguments are read in write order, hasEmail then hasProvider, so swapping either
            // pair of lines would swap the two flags.
            return FamilyMemberLeaveValidation(
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FamilyMemberLeaveValidation?> {
            return arrayOfNulls(size)
        }
    }
}
