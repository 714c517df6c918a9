/*
 * One subtitle track's id, language text and selected flag, ready for display.
 */
package br.com.alsavel.android.vsp.presentation.ui.chromecast.expandedcontrols.tracks

data class SubtitleTrackViewModel(val id: Int, val language: String, val isSelected: Boolean)
