/*
 * Callbacks that report a chosen subtitle or audio track by its integer id.
 */
package br.com.alsavel.android.vsp.presentation.ui.chromecast.expandedcontrols

interface TrackSelectionListener {
    fun onSubtitleSelected(id: Int)
    fun onAudioSelected(id: Int)
}
