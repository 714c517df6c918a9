/*
 * Listens on one custom Cast namespace for player error messages from the receiver, parses each as
 * JSON into PlayerReceiverError and turns the two authorization codes into a CastError for the
 * listener. configure must be called with a session before anything arrives, and each call moves
 * the single callback from the previous session to the new one. The listener and the session are
 * both held weakly, so this controller keeps neither alive and drops events once either is gone.
 */
package tv.com.selvoro.chromecastdeviceservice.implementation

import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastSession
import com.google.gson.Gson
import java.lang.ref.WeakReference
import tv.com.selvoro.chromecastdeviceservice.implementation.models.PlayerReceiverError
import tv.com.selvoro.globocastsdk.commons.Logger
import tv.com.selvoro.globocastsdk.core.models.CastError

internal class GoogleCastReceiverMessageController(
    listener: Listener
) {

    interface Listener {
        fun onReceiveErrorMessage(error: CastError)
    }

    private val listener: WeakReference<Listener> = WeakReference(listener)
    private var castSession: WeakReference<CastSession>? = null
    private val errorMessageChannel = "urn:x-cast:wm.player.error"
    private val errorMessageReceivedCallback = object : Cast.MessageReceivedCallback {
        override fun onMessageReceived(device: CastDevice, namespace: String?, message: String) {
            onReceiveErrorMessage(device, message)
        }
    }

    fun configure(session: CastSession) {
        // Unregisters from the old session first so a replaced session no longer reports here;
        // skipped if that session was already collected.
        this.castSession?.get()?.removeMessageReceivedCallbacks(this.errorMessageChannel)
        this.castSession = WeakReference(session)
        this.castSession?.get()?.setMessageReceivedCallbacks(
            this.errorMessageChannel, this.errorMessageReceivedCallback
        )
    }

    private fun onReceiveErrorMessage(castDevice: CastDevice, message: String) {
        try {
            // Malformed JSON throws into the catch below, which only logs; a payload with no code
            // falls through to the else branch and is ignored.
            val playerError = Gson().fromJson(message, PlayerReceiverError::class.java)

            // Only authorization errors are forwarded to the listener
            when (playerError.code) {
                PlayerReceiverError.AUTH_ERROR1,
                PlayerReceiverError.AUTH_ERROR2
                -> {
                    this.listener.get()?.onReceiveErrorMessage(
                        CastError(
                            CastError.Type.AUTHORIZATION,
                            "Você não possui permissão para esta mídia."
                        )
                    )
                }
                else -> {  }
            }        } catch (throwable: Throwable) {
            Logger.default.print("MessageParseError", "Não foi possível parsear a mensagem de erro: ${throwable.message ?: "no message"}")
        }
    }
}
