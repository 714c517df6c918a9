/*
 * Exchanges audio and subtitle track messages with the cast receiver as JSON on one custom
 * namespace. Incoming messages are parsed with Gson into a TrackResponseModel, mapped to domain
 * tracks and handed to the listener. Outgoing selections are wrapped by TrackRequestModelMapper,
 * serialized and sent on the current cast session. Both registering and sending run on the
 * Activity's UI thread.
 */
package br.com.alsavel.android.vsp.data.manager.cast.tracks

import android.app.Activity

import br.com.alsavel.android.vsp.domain.cast.tracks.Receiver
import br.com.alsavel.android.vsp.domain.cast.tracks.ReceiverTrackMessageListener
import br.com.alsavel.android.vsp.domain.cast.tracks.audio.AudioTrack
import br.com.alsavel.android.vsp.domain.cast.tracks.subtitle.SubtitleTrack

import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastContext
import com.google.gson.Gson

import java.lang.ref.WeakReference

internal class ReceiverManager(activity: Activity) : Receiver, Cast.MessageReceivedCallback {

    companion object {
        /**
         * Messages are both sent and received only on this namespace.
         */
        private const val MESSAGE_BUS_NAMESPACE = "urn:x-cast:wm.player"
    }

    private lateinit var trackMessageListener: ReceiverTrackMessageListener
    /**
     * Held weakly so this manager does not keep a finished Activity alive; once it is collected,
     * registration and sends are skipped.
     */
    private val activityRef: WeakReference<Activity> = WeakReference(activity)
    /**
     * Null when CastContext.getSharedInstance throws, which turns every later cast call into a
     * no-op.
     */
    private var castContext: CastContext? = try {
        CastContext.getSharedInstance(activity)
    } catch (e: Exception) {
        null
    }

    /**
     * Callbacks attach only to the session that is current when the posted block runs; a session
     * started later gets none from this call.
     */
    override fun listenTrackMessages(receiverTrackMessageListener: ReceiverTrackMessageListener) {
        trackMessageListener = receiverTrackMessageListener
        activityRef.get()?.runOnUiThread {
            castContext?.let { context ->
                context.sessionManager.currentCastSession
                    ?.setMessageReceivedCallbacks(MESSAGE_BUS_NAMESPACE, this)
            }
        }
    }

    /**
     * A message whose action is neither audio nor subtitle availability is ignored.
     */
    override fun onMessageReceived(castDevice: CastDevice?, nameSpace: String?, message: String?) {
        val model = makeTrackResponseModel(message)
        if (model.isAudio()) answerAudioReceived(model)
        else if (model.isSubtitle()) answerSubtitleReceived(model)
    }

    private fun answerSubtitleReceived(trackResponseModel: TrackResponseModel) {
        val list = trackResponseModel.track.map { SubtitleTrackMapper.from(it) }
        trackMessageListener.onSubtitleTracksReceived(list)
    }

    private fun answerAudioReceived(trackResponseModel: TrackResponseModel) {
        val list = trackResponseModel.track.map { AudioTrackMapper.from(it) }
        trackMessageListener.onAudioTracksReceived(list)
    }

    private fun makeTrackResponseModel(message: String?): TrackResponseModel {
        val gson = Gson()
        return gson.fromJson(message, TrackResponseModel::class.java)
    }

    override fun setAudioTrack(audioTrack: AudioTrack) {
        val model = TrackRequestModelMapper.from(audioTrack)
        val gson = Gson()
        sendTrackModelMessageToReceiver(gson.toJson(model))
    }

    override fun setSubtitleTrack(subtitleTrack: SubtitleTrack) {
        val model = TrackRequestModelMapper.from(subtitleTrack)
        val gson = Gson()
        sendTrackModelMessageToReceiver(gson.toJson(model))
    }

    /**
     * Drops the message without notice when the Activity, the CastContext or the current session
     * is missing.
     */
    private fun sendTrackModelMessageToReceiver(jsonTrackModel: String) {
        activityRef.get()?.runOnUiThread {
            castContext?.let { context ->
                context.sessionManager.currentCastSession
                    ?.sendMessage(MESSAGE_BUS_NAMESPACE, jsonTrackModel)
            }
        }
    }
}
