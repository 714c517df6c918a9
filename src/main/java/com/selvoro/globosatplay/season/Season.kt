/*
 * Holds one season's number, identifier and episode count for display.
 */
package com.selvoro.globosatplay.season

data class Season(
        val number: Int,
        val id: String,
        val totalEpisodes: Int
)
