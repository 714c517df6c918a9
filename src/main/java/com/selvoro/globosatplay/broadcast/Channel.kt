package com.selvoro.globosatplay.broadcast

/**
 * Data class equality compares every field, including color and both logo strings.
 */
data class Channel(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: String,
    val trimmedLogo: String,
    val requireUserTeam: Boolean,
    val color: String
)
