/*
 * Builds a Play use case for a ConsumptionActivity with the same wiring as
 * PlayEpisodeOnPlayerFactory, except that no login or binge repository is supplied. Every
 * collaborator comes from its own factory except two: the track dimension, which is an anonymous
 * repository over the activity's intent, and Application.INSTANCE, which acts as the notification
 * repository.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.player

import br.com.alsavel.android.vsp.data.manager.player.PlayerManager
import br.com.alsavel.android.vsp.domain.analytics.dimension.editorial.TrackDimensionRepository
import br.com.alsavel.android.vsp.domain.editorial.Track
import br.com.alsavel.android.vsp.domain.player.play.Play
import br.com.alsavel.android.vsp.presentation.Application
import br.com.alsavel.android.vsp.presentation.factory.data.manager.android.AndroidManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.data.manager.player.DeviceIdManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.data.manager.root.RootManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.authentication.GetAccountFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.CheckGPSPermissionFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.GetGPSLocationFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.playbackquality.GetPlaybackQualityFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.userinfo.GetUserPreferencesFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.get.GetHistoryProgressFactory
import br.com.alsavel.android.vsp.presentation.ui.consumption.base.ConsumptionActivity

import java.lang.ref.WeakReference

class PlayMediaOnPlayerFactory {
    companion object {

        /**
         * The passed PlayerManager becomes the playablePlayer, so the Play drives whichever player
         * the caller supplied.
         */
        fun create(playerManager: PlayerManager, activity: ConsumptionActivity): Play {

            // The weak reference lets getDimension be called after the activity is gone without
            // keeping the activity alive, but the other factories still get the activity itself.
            val activityRef = WeakReference(activity)

            val activityTrackDimensionRepository = object : TrackDimensionRepository {
                override fun getDimension(): Track? {
                    // Returns null when the activity is gone or its intent has no
                    // TRACK_DIMENSION_EXTRA; otherwise the stored value is read again on every
                    // call.
                    activityRef.get()?.let {
                        if (it.intent.hasExtra("TRACK_DIMENSION_EXTRA")) {
                            // The extra must hold a Track, because the value is cast to Track
                            // before it is returned.
                            return it.intent.getSerializableExtra("TRACK_DIMENSION_EXTRA") as Track
                        }
                    }
                    return null
                }
            }

            return Play(
                    canPlay = CanPlayFactory.create(),
                    getAccount = GetAccountFactory.create(),
                    playablePlayer = playerManager,
                    getHistoryProgress = GetHistoryProgressFactory.create(activity),
                    getGPSLocation = GetGPSLocationFactory.create(activity),
                    checkGPSPermission = CheckGPSPermissionFactory.create(activity),
                    getUserPreferences = GetUserPreferencesFactory.create(activity),
                    getPlaybackQuality = GetPlaybackQualityFactory.create(activity),
                    trackDimensionRepository = activityTrackDimensionRepository,
                    notificationRepository = Application.INSTANCE,
                    androidRepository = AndroidManagerFactory.create(activity),
                    rootRepository = RootManagerFactory.create(),
                    deviceIdRepository = DeviceIdManagerFactory.create()
            )
        }
    }
}
