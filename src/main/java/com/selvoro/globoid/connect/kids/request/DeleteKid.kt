/*
 * Identifies, by globoid, the kid that DeleteKidService removes.
 */
package com.selvoro.globoid.connect.kids.request

internal data class DeleteKid(
    val globoid: String
)
