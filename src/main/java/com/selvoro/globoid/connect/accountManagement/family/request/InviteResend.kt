/*
 * Request body carrying the invite id and the email to resend to.
 */
package com.selvoro.globoid.connect.accountManagement.family.request

internal data class InviteResend(
    val inviteId: String,
    val email: String
)
