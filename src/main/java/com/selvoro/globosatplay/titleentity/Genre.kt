package com.selvoro.globosatplay.titleentity

/**
 * Data class, so genres with the same name compare equal.
 */
data class Genre(val name: String)
