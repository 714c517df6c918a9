package com.selvoro.globosatplay.broadcast

import java.io.Serializable

/**
 * Data class equality compares every field, including color and both logo strings. Serializable,
 * as Detail, which holds one, is put in a bundle.
 */
data class Channel(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: String,
    val trimmedLogo: String,
    val requireUserTeam: Boolean,
    val color: String
) : Serializable
