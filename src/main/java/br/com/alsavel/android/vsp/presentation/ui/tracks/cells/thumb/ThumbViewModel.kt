/*
 * Display data for one episode thumbnail, with a nullable season and flags for open state, remove
 * button and progress.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks.cells.thumb

class ThumbViewModel(
    val imageThumbURL: String,
    val programName: String,
    val programId: Int,
    val season: Int?,
    val episodeTitle: String,
    val duration: String,
    val isOpen: Boolean,
    val showRemoveButton: Boolean,
    val showProgress: Boolean,
    val id: Int

)
