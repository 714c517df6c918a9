/*
 * Body for a PUT edit, where globoid picks which kid changes.
 */
package com.selvoro.globoid.connect.kids.request

internal data class UpdateKid(
    val globoid: String,
    val nickname: String,
    val ageGroup: Int,
    val gender: String
)
