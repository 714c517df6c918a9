/*
 * Groups a channel with its on-air URL, availability and program slot into one Serializable value.
 */
package com.selvoro.globosatplay.broadcast

import java.io.Serializable

data class Detail(
    val mediaId: Int,
    val channel: Channel,
    val onAirUrl: String,
    val availableFor: AvailableFor,
    val slot: Slot
) : Serializable
