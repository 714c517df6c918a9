/*
 * Mutable, Serializable simulcast channel data: id, colour, flags, title, slug and image URLs, all
 * defaulting empty.
 */
package br.com.alsavel.android.vsp.domain.simulcast

import java.io.Serializable

class SimulcastChannel(
        var id: Int = 0,
        var color: Int = 0,
        var isFeatured: Boolean = false,
        var isGeofencing: Boolean = false,
        var title: String = "",
        var slug: String = "",
        var logoURL: String = "",
        var liveThumbURL: String = "") : Serializable
