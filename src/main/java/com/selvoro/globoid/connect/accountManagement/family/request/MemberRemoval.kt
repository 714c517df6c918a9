/*
 * Request body naming the member; both removal and validation post it.
 */
package com.selvoro.globoid.connect.accountManagement.family.request

internal data class MemberRemoval(
    val memberId: String
)
