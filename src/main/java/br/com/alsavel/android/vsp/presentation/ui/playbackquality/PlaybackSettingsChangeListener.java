/*
 * Single no-argument callback fired when a playback quality option is picked.
 */
package br.com.alsavel.android.vsp.presentation.ui.playbackquality;

public interface PlaybackSettingsChangeListener {
    void onPlaybackQualitySelected();
}
