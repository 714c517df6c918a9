/*
 * Parcelable change password payload, serialized as the PUT body in
 * ChangePasswordServiceImpl.execute.
 */
package com.selvoro.globoid.connect.accountManagement.changePassword.request

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
internal data class ChangePassword(
    val currentPassword: String,
    val newPassword: String,
    val newPasswordConfirmation: String
): Parcelable
