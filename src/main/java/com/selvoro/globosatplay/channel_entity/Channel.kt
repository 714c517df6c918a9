/*
 * Immutable channel value; the data class supplies equality, hashing and copy.
 */
package com.selvoro.globosatplay.channel_entity

data class Channel(
    val id: String,
    val name: String,
    val slug: String,
    val logo: String,
    val trimmedLogo: String,
    val color: String
)
