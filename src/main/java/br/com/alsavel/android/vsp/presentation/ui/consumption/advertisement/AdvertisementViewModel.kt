/*
 * Holds one ad slot's list position, its ad unit, a click-position key and value, and a shown
 * flag.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.advertisement

data class AdvertisementViewModel(
    var position: Int = 0,
    val adUnit: String,
    val clickPositionKey: String = "gsat_pos",
    val clickPosition: String = "",
    var isShown: Boolean = false
)
