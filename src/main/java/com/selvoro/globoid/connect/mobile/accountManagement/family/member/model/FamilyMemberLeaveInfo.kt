/*
 * Moves an optional email, a FamilyOwner and a leave validation through a Parcel, writing the
 * nested objects inline. The writer and the reader must keep the same order: email, then owner,
 * then validation.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.member.model

import android.os.Parcel
import android.os.Parcelable

data class FamilyMemberLeaveInfo(
    val email: String?,
    val owner: FamilyOwner,
    val validationLeaveFamily: FamilyMemberLeaveValidation
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        // The owner is written without a class-name header, so the reader must call
        // FamilyOwner.CREATOR directly instead of readParcelable.
        owner.writeToParcel(parcel, 0)
        validationLeaveFamily.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FamilyMemberLeaveInfo> {
        override fun createFromParcel(parcel: Parcel): FamilyMemberLeaveInfo {
            return FamilyMemberLeaveInfo(
                parcel.readString(),
                FamilyOwner.CREATOR.createFromParcel(parcel),
                FamilyMemberLeaveValidation.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FamilyMemberLeaveInfo?> {
            return arrayOfNulls(size)
        }
    }
}
