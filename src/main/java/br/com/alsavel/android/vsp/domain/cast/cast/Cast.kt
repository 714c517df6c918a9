/*
 * Casts a media item only after a play check. execute fetches the account, then a CanPlay check
 * runs with that account and the content rating from the user preferences. On success the device
 * name is reported and receiver tracks are saved, then CastOptions go to the device and an
 * analytics event is sent. On denial a message is shown according to the error type, or a login
 * starts after the first attempt. with must be called before execute because media and callback
 * are lateinit.
 */
package br.com.alsavel.android.vsp.domain.cast.cast

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.analytics.event.cast.SendCastEvent
import br.com.alsavel.android.vsp.domain.authentication.entity.Account
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccount
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccountCallback
import br.com.alsavel.android.vsp.domain.authentication.login.Login
import br.com.alsavel.android.vsp.domain.authentication.login.LoginCallback
import br.com.alsavel.android.vsp.domain.cast.CastDevice
import br.com.alsavel.android.vsp.domain.cast.GetCastDeviceNameCallback
import br.com.alsavel.android.vsp.domain.cast.tracks.SaveReceiverTracks
import br.com.alsavel.android.vsp.domain.player.PlayerMedia
import br.com.alsavel.android.vsp.domain.player.canplay.CanPlay
import br.com.alsavel.android.vsp.domain.player.canplay.CanPlayCallback
import br.com.alsavel.android.vsp.domain.player.canplay.CanPlayError
import br.com.alsavel.android.vsp.domain.userpreferences.UserPreferences
import br.com.alsavel.android.vsp.domain.userpreferences.get.GetUserPreferences

class Cast(
        private val canPlay: CanPlay,
        private val getAccount: GetAccount,
        private val castDevice: CastDevice,
        private val getUserPreferences: GetUserPreferences,
        private val login: Login,
        private val saveReceiverTracks: SaveReceiverTracks,
        private val sendCastEvent: SendCastEvent)
    : UseCase<Unit>(), CanPlayCallback, GetAccountCallback, LoginCallback {

    private lateinit var media: PlayerMedia
    private lateinit var callback: CastCallback

    private var account: Account? = null
    private var userPreferences: UserPreferences? = null
    // The first authentication denial does not trigger a login
    private var isFirstTime = true

    override fun execute() {
        getAccount.with(this).execute()
    }

    /**
     * Must precede execute; it returns this so the call can be chained as with(...).execute().
     */
    fun with(media: PlayerMedia, callback: CastCallback): Cast {
        this.media = media
        this.callback = callback
        return this
    }

    override fun onGetAccountSuccess(account: Account?) {
        this.account = account
        // Preferences are loaded only when the account lookup succeeds; on failure both fields are
        // reset to null.
        this.userPreferences = getUserPreferences.execute()
        callCanPlay()
    }

    override fun onGetAccountFailure() {
        account = null
        userPreferences = null
        callCanPlay()
    }

    private fun callCanPlay() {
        // The check still runs with a null account or null preferences, passing null as the
        // content rating.
        canPlay.with(media, account, userPreferences?.contentRating, this)
                .execute()
    }

    override fun onCanPlaySuccess() {
        // After any success or denial, a later authentication denial on this instance will start a
        // login.
        isFirstTime = false
        // The name arrives through a callback, so showCastTapume is not guaranteed to run before
        // the cast call below.
        castDevice.getName(object : GetCastDeviceNameCallback {
            override fun onNameFound(name: String) {
                callback.showCastTapume(name)
            }
        })
        saveReceiverTracks.execute()
        val options = makeMediaOptions()
        castDevice.cast(options)
        sendCastEvent.execute()
    }

    private fun makeMediaOptions(): CastOptions {
        return CastOptions(media, account)
    }

    override fun onCanPlayDenied(error: CanPlayError) {
        // The tapume is shown for every denial type, including types that produce no message.
        callback.showTapume()
        when (error.type) {
            CanPlayError.Type.PARENTAL_CONTROL_DENIED -> callback.showParentalControlDeniedMessage(error.info)
            // On the first denial isFirstTime is still true, so no login starts; a second execute
            // on the same instance that is again denied starts one.
            CanPlayError.Type.AUTHENTICATION_REQUIRED -> if (!isFirstTime) login.with(this).execute()
            CanPlayError.Type.CHANNEL_NOT_IN_PACKAGE -> callback.showChannelNotInPackageMessage(error.info)
            else -> {}
        }
        isFirstTime = false
    }

    fun destroy() {
        castDevice.destroy()
    }

    override fun onLoginFailure() {
    }

    override fun onLoginSuccess(account: Account?) {
    }
}
