/*
 * Assembles the track-selection presenter for the expanded cast controls screen, wiring show and
 * change use cases for both audio and subtitles.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.chromecast

import br.com.alsavel.android.vsp.data.manager.cast.tracks.TrackSharedPreferences
import br.com.alsavel.android.vsp.presentation.factory.data.api.cast.ReceiverManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.cast.audio.ChangeAudioFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.cast.audio.ShowAudioFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.cast.subtitle.ChangeSubtitleFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.cast.subtitle.ShowSubtitleFactory
import br.com.alsavel.android.vsp.presentation.ui.chromecast.expandedcontrols.ExpandedControlsActivity
import br.com.alsavel.android.vsp.presentation.ui.chromecast.expandedcontrols.tracks.TracksPresenter

object TracksPresenterFactory {

    /**
     * The activity serves twice: as the presenter's host and as the context for building the
     * receiver manager.
     */
    fun make(activity: ExpandedControlsActivity): TracksPresenter {
        // One receiver manager is shared by the subtitle and audio changers
        val manager = ReceiverManagerFactory.make(activity)
        // The show use cases read from track preferences, while the change use cases act through
        // the receiver manager. The argument order must match the TracksPresenter constructor.
        return TracksPresenter(
            ShowAudioFactory.make(TrackSharedPreferences.getInstance()),
            ShowSubtitleFactory.make(TrackSharedPreferences.getInstance()),
            activity,
            ChangeSubtitleFactory.make(manager),
            ChangeAudioFactory.make(manager)
        )
    }

}
