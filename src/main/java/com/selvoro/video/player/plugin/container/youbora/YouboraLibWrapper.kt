/*
 * Owns a single Youbora Plugin and routes every analytics call through it. initYoubora must run
 * first, because it creates the plugin; before that, the other methods' calls on plugin are
 * skipped. startYoubora then installs a stop-suppressible ExoPlayer adapter and setupAds adds an
 * IMA ads adapter. attachPlayer, setSuppressStop and updateOptions act on what those calls
 * installed. Methods wrapped in try send failures to reportError, which fires a fatal error on the
 * plugin and logs it locally.
 */
package com.selvoro.video.player.plugin.container.youbora

import android.content.Context
import com.selvoro.video.player.logging.PlayerLogger
import com.selvoro.video.player.playback.AndyExoplayerPlayback
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.android.exoplayer2.ExoPlayer
import com.npaw.ima.ImaAdapter
import com.npaw.youbora.lib6.YouboraLog
import com.npaw.youbora.lib6.plugin.Plugin
import io.meltaria.player.base.ErrorInfo
import io.meltaria.player.base.ErrorInfoData

class YouboraLibWrapper {
    private var plugin: Plugin? = null

    /**
     * Detaches both adapters but keeps the plugin reference, so later calls still reach the same
     * plugin.
     */
    fun destroy() {
        try {
            plugin?.removeAdapter()
            plugin?.removeAdsAdapter()
            PlayerLogger.info("YouboraLib", "Destroy Youboralib")
        } catch (exception: Exception) {
            reportError(exception.message, "0", "", exception, "Error on destroy()")
        }
    }

    /**
     * Points the existing adapter at the playback's current player; does nothing when there is no
     * plugin or adapter yet.
     */
    fun attachPlayer(playback: AndyExoplayerPlayback) {
        plugin?.adapter?.setPlayer(playback.player)
    }

    fun initYoubora(options: YouboraOptionsBuilder, context: Context) {
        // Returns without creating a plugin when metadata or contentCode is missing, which leaves
        // any earlier plugin in place.
        if (!options.isOptionsValid()) {
            return
        }

        try {
            YouboraLog.setDebugLevel(YouboraLog.Level.VERBOSE)
            plugin = Plugin(options.buildOptions(), context)
            // Runs right after construction, before any adapter is set by startYoubora.
            plugin?.fireInit()
        } catch (exception: Exception) {
            reportError(exception.message, "0", "", exception, "Error on initYoubora()")
        }
    }

    fun startYoubora(options: YouboraOptionsBuilder, player: Any) {
        try {
            // Both casts throw ClassCastException when player is not an AndyExoplayerPlayback or
            // its player is not an ExoPlayer; the catch reports this instead of letting it
            // propagate.
            val exoplayerPlayback = player as AndyExoplayerPlayback
            val exoPlayer = exoplayerPlayback.player as ExoPlayer
            plugin?.apply {
                val exoPlayer2Adaptor = SuppressibleExoplayer2Adapter(exoPlayer).also {
                    it.setBandwidthMeter(exoplayerPlayback.bandwidthMeter)
                }
                setAdapter(exoPlayer2Adaptor)
            }
            // Options are rebuilt and applied after the adapter swap, even when plugin is null, in
            // which case both calls do nothing.
            plugin?.setOptions(options.buildOptions())
            PlayerLogger.info("YouboraLib", "start")
        } catch (exception: Exception) {
            reportError(exception.message, "0", "", exception, "Error on start()")
        }
    }

    fun handleError(errorInfo: ErrorInfo?) {
        try {
            if (errorInfo != null) {
                // Example: code 3 with message "x" gives "Error code: 3, message: x", which is
                // used as both the reported and the logged message.
                val errorMessage = "Error code: ${errorInfo.code}, message: ${errorInfo.message}"
                // The exception is taken from extras only when it is stored there as a
                // Serializable Exception; otherwise it is null.
                val exception = errorInfo.extras?.getSerializable(ErrorInfoData.EXCEPTION.value) as? Exception
                reportError(errorMessage, errorInfo.code.toString(), errorInfo.extras.toString(), exception, errorMessage)
            } else {
                // A missing ErrorInfo is still reported, as UNKNOWN_ERROR with code "0".
                reportError("UNKNOWN_ERROR", "0", "", null, "UNKNOWN_ERROR")
            }
        } catch (exception: Exception) {
            reportError(exception.message, "0", "", exception, "Error on handleError()")
        }
    }

    fun notifyAdsFatalError() {
        try {
            // Only the ads adapter is notified, and the text is always the fixed time-out message,
            // whatever the ad error was.
            plugin?.adsAdapter?.fireFatalError(null, "DFP time out", null, null)
        } catch (exception: Exception) {
            reportError(exception.message, "0", "", exception, "Error on notifyAdsFatalError()")
        }
    }

    fun setSuppressStop(suppressed: Boolean) {
        // The as? cast yields null when no adapter or a different adapter type is set, and the
        // call is then dropped.
        val suppressibleExoplayer2Adaptor = plugin?.adapter as? SuppressibleExoplayer2Adapter
        suppressibleExoplayer2Adaptor?.setSuppressStop(suppressed)
    }

    fun setupAds(loader: AdsLoader?) {
        // A null loader means no ads adapter is installed and nothing is logged.
        loader?.apply {
            try {
                plugin?.setAdsAdapter(ImaAdapter(this))
                PlayerLogger.info("YouboraLib", "setupAds")
            } catch (exception: Exception) {
                reportError(exception.message, "0", "", exception, "Error on setupAds()")
            }
        }
    }

    fun updateOptions(options: YouboraOptionsBuilder) {
        plugin?.setOptions(options.buildOptions())
    }

    // Sends a fatal error to Youbora and logs it locally
    private fun reportError(message: String?, code: String, metadata: String, exception: Exception?, logMessage: String) {
        // With no plugin, only the local log happens.
        plugin?.fireFatalError(code, message, metadata, exception)
        PlayerLogger.error("YouboraLib", logMessage, exception)
    }

    private fun YouboraOptionsBuilder.isOptionsValid(): Boolean {
        return this.metadata != null && this.contentCode != null
    }
}
