/*
 * Builds a GetPlaybackQuality use case on each call, backed by a new PlaybackQualityManager that
 * is bound to the given context.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.playbackquality

import android.content.Context

import br.com.alsavel.android.vsp.data.manager.playbackQuality.PlaybackQualityManager
import br.com.alsavel.android.vsp.domain.playbackQuality.GetPlaybackQuality

object GetPlaybackQualityFactory {

    fun create(context: Context) =
            GetPlaybackQuality(
                    repository = PlaybackQualityManager(context))

}
