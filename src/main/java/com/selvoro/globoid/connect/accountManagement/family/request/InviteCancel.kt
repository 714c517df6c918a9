/*
 * Request body naming, by id, the pending invite to cancel.
 */
package com.selvoro.globoid.connect.accountManagement.family.request

internal data class InviteCancel(
    val inviteId: String
)
