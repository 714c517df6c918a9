/*
 * Builds a PlaybackSettingsPresenter from a quality getter and saver made by
 * GetPlaybackQualityFactory and SavePlaybackQualityFactory, the settings view and a
 * screen-analytics sender.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.playbackquality

import android.content.Context

import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.screen.SendScreenFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.playbackquality.GetPlaybackQualityFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.playbackquality.SavePlaybackQualityFactory
import br.com.alsavel.android.vsp.presentation.ui.playbackquality.PlaybackSettingsPresenter
import br.com.alsavel.android.vsp.presentation.ui.playbackquality.PlaybackSettingsView

object PlaybackSettingsPresenterFactory {
    /**
     * Only SavePlaybackQualityFactory receives local; the getter is built from the Context alone.
     * Here the view is the third argument, after both quality objects, unlike the profile
     * factories where it comes first.
     */
    fun create(context: Context, view: PlaybackSettingsView, local: String) =
        PlaybackSettingsPresenter(
            GetPlaybackQualityFactory.create(context),
            SavePlaybackQualityFactory.create(context, local),
            view,
            SendScreenFactory.create()
        )
}
