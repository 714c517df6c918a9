/*
 * Lets the screen mark one of four quality rows and dismiss itself.
 */
package br.com.alsavel.android.vsp.presentation.ui.playbackquality;

public interface PlaybackSettingsView {

    void setAutoOptionSelected();

    void setHighOptionSelected();

    void setMediumOptionSelected();

    void setLowOptionSelected();

    void finishPresentingIfNeeded();
}
