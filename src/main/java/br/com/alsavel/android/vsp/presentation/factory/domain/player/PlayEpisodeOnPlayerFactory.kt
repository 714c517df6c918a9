/*
 * Wires a PlayEpisode use case for a ConsumptionActivity, with the supplied PlayerManager as the
 * playable player. The account, history, GPS, preferences, playback quality, login, binge,
 * Android, root and device-id collaborators each come from their own factory. The track dimension
 * is the only dependency built inline, as an anonymous TrackDimensionRepository that reads the
 * activity's intent. Application.INSTANCE serves as the notification repository, so that one
 * object is shared by every PlayEpisode built here.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.player

import br.com.alsavel.android.vsp.data.manager.player.PlayerManager
import br.com.alsavel.android.vsp.domain.analytics.dimension.editorial.TrackDimensionRepository
import br.com.alsavel.android.vsp.domain.editorial.Track
import br.com.alsavel.android.vsp.domain.player.play.PlayEpisode
import br.com.alsavel.android.vsp.presentation.Application
import br.com.alsavel.android.vsp.presentation.factory.data.manager.android.AndroidManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.data.manager.player.BingeManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.data.manager.player.DeviceIdManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.data.manager.root.RootManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.authentication.GetAccountFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.authentication.LoginFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.CheckGPSPermissionFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.GetGPSLocationFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.playbackquality.GetPlaybackQualityFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.userinfo.GetUserPreferencesFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.get.GetHistoryProgressFactory
import br.com.alsavel.android.vsp.presentation.ui.consumption.base.ConsumptionActivity

import java.lang.ref.WeakReference

object PlayEpisodeOnPlayerFactory {

    fun create(playerManager: PlayerManager, activity: ConsumptionActivity): PlayEpisode {

        // Only the dimension lookup holds the activity weakly, while the factories below receive
        // the activity reference directly.
        val activityRef = WeakReference(activity)

        val activityTrackDimensionRepository = object : TrackDimensionRepository {
            // This runs on each call rather than once at creation, so it reflects the intent the
            // activity holds at that moment.
            override fun getDimension(): Track? {
                // If the activity has been collected, get() yields null and the method falls
                // through to return null.
                activityRef.get()?.let {
                    if (it.intent.hasExtra("TRACK_DIMENSION_EXTRA")) {
                        // Whatever is stored under this key is cast to Track, so callers must put
                        // a Track there.
                        return it.intent.getSerializableExtra("TRACK_DIMENSION_EXTRA") as Track
                    }
                }
                // This is also reached when the intent lacks the extra.
                return null
            }
        }

        return PlayEpisode(
                canPlay = CanPlayFactory.create(),
                getAccount = GetAccountFactory.create(),
                playablePlayer = playerManager,
                getHistoryProgress = GetHistoryProgressFactory.create(activity),
                getGPSLocation = GetGPSLocationFactory.create(activity),
                checkGPSPermission = CheckGPSPermissionFactory.create(activity),
                getUserPreferences = GetUserPreferencesFactory.create(activity),
                getPlaybackQuality = GetPlaybackQualityFactory.create(activity),
                login = LoginFactory.create(activity),
                bingeRepository = BingeManagerFactory.create(),
                trackDimensionRepository = activityTrackDimensionRepository,
                notificationRepository = Application.INSTANCE,
                androidRepository = AndroidManagerFactory.create(activity),
                rootRepository = RootManagerFactory.create(),
                deviceIdRepository = DeviceIdManagerFactory.create()
        )

    }

}
