/*
 * Holds display data for one binge episode, with a default countdown of 10000 ms (ten seconds).
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.binge

data class BingeViewModel(
    val episodeID: Int,
    val programTitle: String,
    val episodeTitle: String,
    val thumbURL: String,
    val counterDurationInMilli: Int = 10000
)
