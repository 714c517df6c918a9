/*
 * Body for creating a kid, serialized into a POST by CreateKidServiceImpl.
 */
package com.selvoro.globoid.connect.kids.request

internal data class CreateKid(
    val nickname: String,
    val ageGroup: Int,
    val gender: String
)
