/*
 * One kid as decoded from the JSON array in the list reply.
 */
package com.selvoro.globoid.connect.kids.response

data class Kid(
    val globoid: String,
    val nickname: String,
    val ageGroup: Int,
    val gender: String
)
