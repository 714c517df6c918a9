/*
 * A pair of ids checked in order: the free service first, then the paid one.
 */
package com.selvoro.playground.globoauth.haspermission

data class MediaIds(
    val serviceId: String,
    val paidServiceId: String
)
