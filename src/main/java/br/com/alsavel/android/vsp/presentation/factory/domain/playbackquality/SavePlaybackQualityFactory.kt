/*
 * Assembles a ChangePlaybackQuality use case from a new PlaybackQualityManager on the given
 * context and an event sender taken from SendPlaybackQualityChangedEventFactory.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.playbackquality

import android.content.Context

import br.com.alsavel.android.vsp.data.manager.playbackQuality.PlaybackQualityManager
import br.com.alsavel.android.vsp.domain.playbackQuality.ChangePlaybackQuality
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.event.SendPlaybackQualityChangedEventFactory

object SavePlaybackQualityFactory {

    /**
     * The local string is passed through unchanged, and nothing here checks or defaults it.
     */
    fun create(context: Context, local: String) =
            ChangePlaybackQuality(
                    repository = PlaybackQualityManager(context),
                    sendPlaybackQualityChangedEvent = SendPlaybackQualityChangedEventFactory.create(),
                    local = local)

}
