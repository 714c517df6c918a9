/*
 * Extends Play for Episode media and keeps the state of a binge session in a BingeRepository. A
 * caller sets binge mode with setIsBinge or setIsNotBinge after with() and before playback. A
 * non-binge play marks the current episode as the first binge media and clears the previous one. A
 * binge play keeps the first media, and setIsBinge records the current episode as the previous
 * one. createBuilder then adds the flag, the action and both stored episodes to the settings built
 * by Play.
 */
package br.com.alsavel.android.vsp.domain.player.play

import br.com.alsavel.android.vsp.domain.analytics.dimension.editorial.TrackDimensionRepository
import br.com.alsavel.android.vsp.domain.analytics.dimension.notification.NotificationDimensionRepository
import br.com.alsavel.android.vsp.domain.android.AndroidRepository
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccount
import br.com.alsavel.android.vsp.domain.authentication.login.Login
import br.com.alsavel.android.vsp.domain.episode.Episode
import br.com.alsavel.android.vsp.domain.errorreport.report.DeviceIdRepository
import br.com.alsavel.android.vsp.domain.gps.check.CheckGPSPermission
import br.com.alsavel.android.vsp.domain.gps.get.GetGPSLocation
import br.com.alsavel.android.vsp.domain.playbackQuality.GetPlaybackQuality
import br.com.alsavel.android.vsp.domain.player.PlayerMedia
import br.com.alsavel.android.vsp.domain.player.PlayerSettings
import br.com.alsavel.android.vsp.domain.player.binge.BingeAction
import br.com.alsavel.android.vsp.domain.player.binge.BingeRepository
import br.com.alsavel.android.vsp.domain.player.canplay.CanPlay
import br.com.alsavel.android.vsp.domain.root.IsRootRepository
import br.com.alsavel.android.vsp.domain.userpreferences.get.GetUserPreferences
import br.com.alsavel.android.vsp.domain.ux.get.GetHistoryProgress

class PlayEpisode(
        canPlay: CanPlay,
        getAccount: GetAccount,
        playablePlayer: PlayablePlayer,
        getHistoryProgress: GetHistoryProgress,
        getGPSLocation: GetGPSLocation,
        checkGPSPermission: CheckGPSPermission,
        getUserPreferences: GetUserPreferences,
        getPlaybackQuality: GetPlaybackQuality,
         login: Login,
        private val bingeRepository: BingeRepository,
        trackDimensionRepository: TrackDimensionRepository,
        notificationRepository: NotificationDimensionRepository,
        androidRepository: AndroidRepository,
        rootRepository: IsRootRepository,
        deviceIdRepository: DeviceIdRepository
) : Play(
        canPlay, getAccount, playablePlayer, getHistoryProgress,
        getGPSLocation, checkGPSPermission, getUserPreferences,
        getPlaybackQuality, trackDimensionRepository, notificationRepository,
        androidRepository, rootRepository, deviceIdRepository
) {

    /**
     * Both fields stay set between executions until setIsNotBinge resets them.
     */
    private var bingeAction: BingeAction? = null
    private var isBinge: Boolean = false

    /**
     * Super is not called, because Play.with throws for Episode media; this method repeats the
     * field assignments itself.
     */
    override fun with(media: PlayerMedia, callback: PlayCallback): PlayEpisode {
        if (media !is Episode)
            throw PlayerMediaExecutionException("PlayEpisode expects an Episode. Use Play for any other PlayMedia type")

        this.media = media
        this.callback = callback
        return this
    }

    /**
     * Must be called after with(), because it reads media; the cast cannot fail, since with() only
     * accepts an Episode.
     */
    fun setIsBinge(bingeAction: BingeAction?) {
        isBinge = true
        this.bingeAction = bingeAction
        bingeRepository.setPreviousBingeMedia(media as Episode)
    }

    fun setIsNotBinge() {
        isBinge = false
        this.bingeAction = null
    }

    /**
     * The repository is updated before super.play, because super.play calls createBuilder, which
     * reads the first and previous binge media.
     */
    override fun play(latitude: Double, longitude: Double) {
        // For example, a fresh non-binge play of episode A stores first = A and previous = null; a
        // later binge play of B with setIsBinge stores previous = B and keeps first = A.
        if (!isBinge) {
            bingeRepository.setFirstBingeMedia(media as Episode)
            bingeRepository.setPreviousBingeMedia(null)
        }
        super.play(latitude, longitude)
    }

    /**
     * Extends the base settings, so every field that Play sets is kept and the binge fields are
     * added on top.
     */
    override fun createBuilder(media: PlayerMedia, latitude: Double, longitude: Double): PlayerSettings.Builder {
        return super.createBuilder(media, latitude, longitude)
                .setIsBinge(isBinge)
                .setBingeAction(bingeAction)
                .setFirstBingeMedia(bingeRepository.getFirstBingeMedia())
                .setPreviousBingeMedia(bingeRepository.getPreviousBingeMedia())
    }
}
