/*
 * Distinguishes movie consumption from show consumption.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow

enum class MediaConsumptionKind {
    MOVIE,
    SHOW
}
