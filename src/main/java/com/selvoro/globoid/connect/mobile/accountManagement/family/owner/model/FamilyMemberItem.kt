package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field is nullable with a null default, so members with missing data can still be
 * parcelled.
 */
@Parcelize
data class FamilyMemberItem(
    val id: String? = null,
    val name: String? = null,
    val email: String? = null,
    val picture: String? = null,
    val expirationDate: String? = null
): Parcelable {
    // An invite counts as accepted once it no longer carries an expiration date
    val hasAcceptedInvite: Boolean
        get() = expirationDate.isNullOrEmpty()
}
