/*
 * Request body naming, by id, the owner whose family is left.
 */
package com.selvoro.globoid.connect.accountManagement.family.request

internal data class MemberLeave(
    val ownerId: String
)
