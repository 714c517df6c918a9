/*
 * Starts playback of any non-episode media through a chain of asynchronous callbacks. Calling
 * execute() fetches the account, then loads user preferences, then asks CanPlay whether this media
 * may play for that account and content rating. If allowed, it fetches a GPS location when
 * permission is accessible and falls back to fixed coordinates otherwise, builds PlayerSettings
 * and passes them to the PlayablePlayer. If denied, it shows the tapume and a message chosen by
 * the error type. with() must run before execute() or any MediaInfo property, because media and
 * callback are lateinit.
 */
package br.com.alsavel.android.vsp.domain.player.play

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.analytics.VideoType
import br.com.alsavel.android.vsp.domain.analytics.dimension.editorial.TrackDimensionRepository
import br.com.alsavel.android.vsp.domain.analytics.dimension.notification.NotificationDimensionRepository
import br.com.alsavel.android.vsp.domain.android.AndroidRepository
import br.com.alsavel.android.vsp.domain.authentication.entity.Account
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccount
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccountCallback
import br.com.alsavel.android.vsp.domain.authentication.login.LoginCallback
import br.com.alsavel.android.vsp.domain.episode.Episode
import br.com.alsavel.android.vsp.domain.errorreport.report.DeviceIdRepository
import br.com.alsavel.android.vsp.domain.gps.check.CheckGPSPermission
import br.com.alsavel.android.vsp.domain.gps.check.GPSPermission
import br.com.alsavel.android.vsp.domain.gps.get.GPSLocation
import br.com.alsavel.android.vsp.domain.gps.get.GetGPSLocation
import br.com.alsavel.android.vsp.domain.gps.get.GetGPSLocationCallback
import br.com.alsavel.android.vsp.domain.playbackQuality.GetPlaybackQuality
import br.com.alsavel.android.vsp.domain.player.PlayerMedia
import br.com.alsavel.android.vsp.domain.player.PlayerSettings
import br.com.alsavel.android.vsp.domain.player.canplay.CanPlay
import br.com.alsavel.android.vsp.domain.player.canplay.CanPlayCallback
import br.com.alsavel.android.vsp.domain.player.canplay.CanPlayError
import br.com.alsavel.android.vsp.domain.player.events.MediaInfo
import br.com.alsavel.android.vsp.domain.root.IsRootRepository
import br.com.alsavel.android.vsp.domain.simulcast.Simulcast
import br.com.alsavel.android.vsp.domain.userpreferences.UserPreferences
import br.com.alsavel.android.vsp.domain.userpreferences.get.GetUserPreferences
import br.com.alsavel.android.vsp.domain.ux.get.GetHistoryProgress

open class Play(
        private val canPlay: CanPlay,
        private val getAccount: GetAccount,
        private val playablePlayer: PlayablePlayer,
        private val getHistoryProgress: GetHistoryProgress,
        private val getGPSLocation: GetGPSLocation,
        private val checkGPSPermission: CheckGPSPermission,
        private val getUserPreferences: GetUserPreferences,
        private val getPlaybackQuality: GetPlaybackQuality,
        private val trackDimensionRepository: TrackDimensionRepository,
        private val notificationRepository: NotificationDimensionRepository,
        private val androidRepository: AndroidRepository,
        private val rootRepository: IsRootRepository,
        private val deviceIdRepository: DeviceIdRepository
) : UseCase<Unit>(), CanPlayCallback, GetAccountCallback, GetGPSLocationCallback, LoginCallback, MediaInfo {

    /**
     * Set only in with(); reading either one before with() throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var callback: PlayCallback
    protected lateinit var media: PlayerMedia

    private var account: Account? = null
    private var userPreferences: UserPreferences? = null
    /**
     * Stays true until the first CanPlay answer, success or denial, so an authentication denial on
     * the first attempt is silent.
     */
    private var isFirstTime = true

    /**
     * Episodes are rejected here, so PlayEpisode overrides this method instead of calling super.
     */
    open fun with(media: PlayerMedia, callback: PlayCallback): Play {
        if (media is Episode)
            throw PlayerMediaExecutionException("Episodes should use the PlayEpisode for its execution")

        this.media = media
        this.callback = callback
        return this
    }

    override fun execute() {
        // Try to get the account
        getAccount.with(this).execute()
    }

    //
    // GetAccount events
    //

    override fun onGetAccountSuccess(account: Account?) {
        // A null account is possible here and is passed on to CanPlay as is.
        this.account = account
        // Get user preferences
        userPreferences = getUserPreferences.execute()
        // Call can play
        callCanPlay()
    }

    /**
     * With no account, preferences are cleared too, so CanPlay receives a null content rating.
     */
    override fun onGetAccountFailure() {
        this.account = null
        userPreferences = null
        // Call can play
        callCanPlay()
    }

    //
    // CanPlay
    //

    private fun callCanPlay() {
        // Both account outcomes end here, so the permission check always runs whether or not the
        // account fetch succeeded.
        canPlay
                .with(media, account, userPreferences?.contentRating, this)
                .execute()
    }

    /**
     * The tapume is hidden before the location lookup, so it is already gone when playback starts.
     */
    override fun onCanPlaySuccess() {
        callback.hideTapume()
        // Without accessible permission, onFailure() is called directly, which takes the same path
        // as a failed location lookup.
        if (checkGPSPermission.execute() == GPSPermission.ACCESSIBLE)
            getGPSLocation.with(this).execute()
        else
            onFailure()
        isFirstTime = false
    }

    /**
     * The tapume stays shown on every denial, and only the message shown depends on the error
     * type.
     */
    override fun onCanPlayDenied(error: CanPlayError) {
        callback.showTapume()

        when (error.type) {
            CanPlayError.Type.CHANNEL_NOT_IN_PACKAGE -> callback.showChannelNotInPackageMessage(error.info)
            CanPlayError.Type.PARENTAL_CONTROL_DENIED -> callback.showParentalControlDeniedMessage(error.info)
            // The authorizer appears only on a later attempt; for example, the first execute()
            // shows nothing, and a second denied execute() opens it.
            CanPlayError.Type.AUTHENTICATION_REQUIRED -> if(!isFirstTime) callback.showAuthorizer()
        }
        isFirstTime = false
    }

    //
    // GetGPSLocation
    //

    override fun onLocationFound(location: GPSLocation) {
        play(location.latitude, location.longitude)
    }

    /**
     * Used both by GetGPSLocation and by onCanPlaySuccess when permission is missing; playback
     * still goes ahead, with 999.999 for both coordinates.
     */
    override fun onFailure() {
        play(999.999, 999.999)
    }

    //
    // Play
    //

    protected open fun play(latitude: Double, longitude: Double) {
        // createBuilder is open, so a subclass can add settings that are built before the player
        // receives them.
        val builder = createBuilder(media, latitude, longitude)
        playablePlayer.play(media, builder.build())
    }

    /**
     * Reads the saved history progress for media.id as the start position, together with the
     * account and preferences that the callbacks stored earlier.
     */
    open fun createBuilder(media: PlayerMedia, latitude: Double, longitude: Double): PlayerSettings.Builder {
        return PlayerSettings.Builder()
                .setStartPosition(getHistoryProgress.with(media.id).execute())
                .setLocation(latitude, longitude)
                .setAdUnitID(media.adUnit)
                .setQuality(getPlaybackQuality.execute())
                .setAccount(account)
                .setUserPreferences(userPreferences)
                .setNotificationDimension(notificationRepository.dimension)
                .setTrackDimension(trackDimensionRepository.getDimension())
                .setDUID(deviceIdRepository.duid)
                .setDeviceModelName(androidRepository.modelName)
                .setDeviceWifiEnabled(androidRepository.isWifiEnabled)
                .setRootAccessStatus(rootRepository.isRooted)
    }

    override fun onLoginFailure() {}

    override fun onLoginSuccess(account: Account?) {}

    /**
     * Simulcast media is reported as LIVE, and every other media type as VOD.
     */
    override val videoType get() = if (media is Simulcast) VideoType.LIVE else VideoType.VOD

    override val channelName get() = media.channelSlug

    override val programName get() = media.programSlug

    override val mediaName get() = media.title

    /**
     * Only the underlying player is released; the stored media, account and flags remain as they
     * are.
     */
    fun destroy() {
        playablePlayer.destroy()
    }

}
