/*
 * Immutable channel record stored and queried through ChannelRepository; it is Serializable, and
 * relevance falls back to 0 when a caller omits it.
 */
package br.com.alsavel.android.vsp.domain.channels.channel

import java.io.Serializable

class Channel(
        val title: String,
        val color: Int,
        val logoDefaultURL: String,
        val logoWhiteURL: String,
        val logoColoredURL: String,
        val id: Int, val slug: String,
        val masterID: Int?,
        val liveThumbURL: String,
        val geofenceable: Boolean,
        val relevance: Int = 0) :Serializable
