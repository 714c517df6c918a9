/*
 * Reports Google Cast connection state to one listener, loads media into the current cast session
 * and reads the connected device's name. The activity is held weakly and the shared CastContext is
 * fetched once. If that fetch fails, every cast operation does nothing. Cast framework calls are
 * posted to the activity's UI thread, while status updates reach the listener on a new background
 * thread.
 */
package br.com.alsavel.android.vsp.data.manager.cast

import android.app.Activity
import br.com.alsavel.android.vsp.domain.authentication.entity.Account
import br.com.alsavel.android.vsp.domain.cast.CastDevice
import br.com.alsavel.android.vsp.domain.cast.GetCastDeviceNameCallback
import br.com.alsavel.android.vsp.domain.cast.cast.CastOptions
import br.com.alsavel.android.vsp.domain.cast.status.CastDeviceStatusListener
import br.com.alsavel.android.vsp.domain.cast.status.CastStatus
import br.com.alsavel.android.vsp.domain.player.PlayerMedia
import com.selvoro.video.player.PlayerOption
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * This class is a wrapper for Google CAST framework.
 */
class CastManager(activity: Activity, private val dfpAccountID: String, private val dfpCMSID: String) :
    CastDevice, CastStateListener {
    /**
     * Every MediaInfo built here is sent as a buffered stream.
     */
    private val streamType = MediaInfo.STREAM_TYPE_BUFFERED
    private val activityRef = WeakReference(activity)
    private var castContext: CastContext? = null

    /**
     * Set by cast() so that makeCustomData can add its access token.
     */
    private var account: Account? = null

    /**
     * One movie-type metadata object, with no fields filled in, is shared by every MediaInfo.
     */
    private val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)

    private lateinit var listener: CastDeviceStatusListener

    init {
        // Any exception leaves castContext null, which later calls treat as no cast support.
        castContext = try {
            CastContext.getSharedInstance(activity)
        } catch (e: Exception) {
            null
        }
    }

    override fun listenStatusChange(listener: CastDeviceStatusListener) {
        activityRef.get()?.runOnUiThread {
            // The listener is assigned before registering, so updateState never reads the lateinit
            // field unset. The current state is then pushed at once.
            this.listener = listener
            castContext?.run {
                addCastStateListener(this@CastManager)
                updateState(castState)
            }
        }
    }

    override fun onCastStateChanged(state: Int) {
        updateState(state)
    }

    private fun updateState(state: Int) {
        val castStatus = mapStatusfrom(state)
        // A fresh thread is started for each change, so callbacks run off the UI thread and rapid
        // changes may arrive out of order.
        Thread { listener.onStatusChanged(castStatus) }.start()
    }

    /**
     * NO_DEVICES_AVAILABLE and any unknown state both map to CastStatus.NO_DEVICES_AVAILABLE.
     */
    private fun mapStatusfrom(state: Int) = when (state) {
        CastState.CONNECTED -> {
            CastStatus.CONNECTED
        }
        CastState.NOT_CONNECTED -> {
            CastStatus.NOT_CONNECTED
        }
        CastState.CONNECTING -> {
            CastStatus.CONNECTING
        }
        else -> {
            CastStatus.NO_DEVICES_AVAILABLE
        }
    }

    override fun isSessionConnected(): Boolean {
        activityRef.get()?.run {
            castContext?.run {
                // Non-local return out of both run blocks. A missing activity, context or session
                // falls through to false.
                return sessionManager.currentCastSession?.isConnected ?: false
            }
        }
        return false
    }

    override fun cast(castOptions: CastOptions) {
        // Stored first because makeMediaInfo reads this field.
        this.account = castOptions.account
        loadMediaInMainThread(makeMediaInfo(castOptions.media))
    }

    private fun loadMediaInMainThread(mediaInfo: MediaInfo) {
        activityRef.get()?.run {
            runOnUiThread {
                castContext?.run {
                    val castSession: CastSession? = sessionManager.currentCastSession
                    // Without a current session the media is dropped silently.
                    castSession?.remoteMediaClient?.load(mediaInfo)
                }
            }
        }
    }

    private fun makeMediaInfo(media: PlayerMedia): MediaInfo {
        return MediaInfo.Builder(media.id.toString())
            .setStreamType(streamType)
            .setContentType("application/video-id")
            .setMetadata(mediaMetadata)
            .setCustomData(mapCustomDataAsJson(makeCustomData(account, media)))
            .build()
    }

    /**
     * The token is added only when an account is present. The ad keys are always added.
     */
    private fun makeCustomData(account: Account?, media: PlayerMedia): HashMap<String, Any> {
        val customData = HashMap<String, Any>()
        account?.run { customData[PlayerOption.TOKEN.value] = accessToken }
        customData[PlayerOption.AD_UNIT.value] = media.adUnit
        customData[PlayerOption.AD_ACCOUNT.value] = dfpAccountID
        customData[PlayerOption.AD_CMS.value] = dfpCMSID
        return customData
    }

    private fun mapCustomDataAsJson(customData: HashMap<String, Any>) = JSONObject(customData)

    /**
     * The callback receives an empty name when there is no context or session. It is never called
     * if the activity has been collected.
     */
    override fun getName(getCastDeviceNameCallback: GetCastDeviceNameCallback) {
        activityRef.get()?.run {
            runOnUiThread {
                castContext?.run {
                    sessionManager.currentCastSession?.run {
                        getCastDeviceNameCallback.onNameFound(castDevice.friendlyName)
                    } ?: getCastDeviceNameCallback.onNameFound("")
                } ?: getCastDeviceNameCallback.onNameFound("")
            }
        }
    }

    /**
     * Only unregisters from state changes; the listener field is left set.
     */
    override fun destroy() {
        activityRef.get()?.run {
            runOnUiThread {
                castContext?.run {
                    removeCastStateListener(this@CastManager)
                }
            }
        }
    }

}
