/*
 * Request body carrying the email address the invite goes to.
 */
package com.selvoro.globoid.connect.accountManagement.family.request

internal data class SendInvite(
    val email: String
)
