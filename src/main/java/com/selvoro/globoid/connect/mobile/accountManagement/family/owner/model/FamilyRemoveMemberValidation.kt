/*
 * A Parcelable pair of flags, hasEmail and hasProvider, so it can be passed in a Bundle.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FamilyRemoveMemberValidation(val hasEmail: Boolean, val hasProvider: Boolean) : Parcelable
