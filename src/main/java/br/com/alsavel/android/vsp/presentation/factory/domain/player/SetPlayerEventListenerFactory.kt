/*
 * Assembles a SetPlayerEventListener around an EventPlayer and its MediaInfo, attaching history
 * recording, next-episode lookup, player-error reporting, and custom video start and finish
 * events. The start and finish events are built inline rather than through factories, each from a
 * Facebook manager and an Appsflyer manager. Application.INSTANCE supplies the notification
 * dimensions.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.player

import android.app.Activity

import br.com.alsavel.android.vsp.data.manager.analytics.AppsflyerManager
import br.com.alsavel.android.vsp.data.manager.analytics.FacebookManager
import br.com.alsavel.android.vsp.domain.analytics.event.player.SendVideoFinishCustomEvent
import br.com.alsavel.android.vsp.domain.analytics.event.player.SendVideoStartCustomEvent
import br.com.alsavel.android.vsp.domain.player.events.EventPlayer
import br.com.alsavel.android.vsp.domain.player.events.MediaInfo
import br.com.alsavel.android.vsp.domain.player.events.SetPlayerEventListener
import br.com.alsavel.android.vsp.presentation.Application
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.event.SendPlayerErrorEventFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.add.AddHistoryFactory
import br.com.alsavel.android.vsp.presentation.ui.consumption.binge.BingeNextEpisodeBuilder

class SetPlayerEventListenerFactory {
    companion object {

        /**
         * A new pair of analytics managers is created on each call, so listeners from separate
         * calls share neither of them.
         */
        fun create(eventPlayer: EventPlayer, activity: Activity, mediaInfo: MediaInfo): SetPlayerEventListener {
            // Both custom video events share the same analytics managers
            val facebookManager = FacebookManager(activity)
            // Appsflyer receives the application context, while the Facebook manager receives the
            // activity itself.
            val appsflyerManager = AppsflyerManager(activity.applicationContext)
            // mediaInfo is handed over as given, and the factory neither reads nor checks it.
            return SetPlayerEventListener(
                    player = eventPlayer,
                    addHistory = AddHistoryFactory.create(activity),
                    nextEpisode = BingeNextEpisodeBuilder.create(),
                    sendPlayerErrorEvent = SendPlayerErrorEventFactory.create(),
                    notificationDimensionRepository = Application.INSTANCE,
                    sendVideoStartCustomEvent = SendVideoStartCustomEvent(
                            facebookRepository = facebookManager,
                            appsflyerRepository = appsflyerManager),
                    sendVideoFinishCustomEvent = SendVideoFinishCustomEvent(
                            facebookRepository = facebookManager,
                            appsflyerRepository = appsflyerManager),
                    mediaInfo = mediaInfo
            )
        }
    }
}
