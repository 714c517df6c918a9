/*
 * Wraps GaManager.instance in a new SendPlaybackQualityChangedEvent on each create() call.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.analytics.event

import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.domain.analytics.event.playbackquality.SendPlaybackQualityChangedEvent

object SendPlaybackQualityChangedEventFactory {

    /**
     * The return type is inferred from the expression body, so it is
     * SendPlaybackQualityChangedEvent.
     */
    fun create() = SendPlaybackQualityChangedEvent(
        GaManager.instance
    )
}
