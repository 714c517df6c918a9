/*
 * Extends the base meltaria player with dependency-graph setup. The companion's init installs the
 * cookie manager as the default and starts toggle initialization in the background. configure()
 * stores the options in DependencyGraphProxy, registers the plugins and two playbacks, starts a
 * settings fetch, checks the token, logs the environment and writes the plugin names into the
 * options before passing them to the base player. Errors and the chromeless flag are read or
 * written through the current core.
 */
package com.selvoro.video.player

import android.os.Bundle

import com.selvoro.video.player.base.ErrorInfoData
import com.selvoro.video.player.device.DeviceData
import com.selvoro.video.player.di.DependencyGraphProxy
import com.selvoro.video.player.extensions.metricsSession
import com.selvoro.video.player.logging.PlayerLogger
import com.selvoro.video.player.playback.AndyExoplayerPlayback
import com.selvoro.video.player.playback.IdPlayback
import com.selvoro.video.player.util.EnvironmentOption
import com.selvoro.video.player.util.IoScope
import com.selvoro.video.player.util.ToggleManager

import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.base.ErrorInfo
import io.meltaria.player.base.Event
import io.meltaria.player.base.Options
import io.meltaria.player.extensions.isChromeless
import io.meltaria.player.extensions.setChromeless
import io.meltaria.player.plugin.Loader

import kotlinx.coroutines.launch

/**
 * Passes null first, then the core event set and the default core events of the playback and
 * container configs, to the base constructor.
 */
open class Player :
    io.meltaria.player.Player(
        null,
        DependencyGraphProxy.coreModeConfig.coreEvents,
        DependencyGraphProxy.playbackModeConfig.getDefaultCoreEvents(),
        DependencyGraphProxy.containerModeConfig.getDefaultCoreEvents()
    ) {

    companion object {
        private const val TAG = "Player"
        @JvmStatic
        val deviceData = DeviceData
        val cookieManager = DependencyGraphProxy.cookieManager
        @JvmStatic
        val chromecastDomain: String
            get() = BaseObject.applicationContext.packageName?.plus("_android") ?: "undefined"

        /**
         * Runs once, when the companion is first used; the toggle initialization launched here is
         * not awaited.
         */
        init {
            cookieManager.installAsDefault()
            IoScope.launch {
                ToggleManager.initialize(BaseObject.applicationContext)
            }
            PlayerLogger.info(TAG, "Player Version: 18.0.0", true)
            PlayerLogger.info(TAG, "Default Environment: production")
        }
    }

    private val pluginConfig = DependencyGraphProxy.pluginConfig

    /**
     * Read fresh on each access; null when any link from the core down to the metrics session is
     * missing.
     */
    private val videoSessionId: String?
        get() {
            return core?.activeContainer?.sharedData?.metricsSession?.videoSessionId
        }

    // Re-emits the error info; its extras carry the video session id only when one is known.
    override fun augmentErrorBundle(errorToEmmit: Bundle?): Bundle? {
        val errorInfo = errorToEmmit?.get(Event.ERROR.value) as? ErrorInfo
        errorInfo?.let {
            // Starts from the original extras, so they are kept even without a session id.
            var extras: Bundle? = it.extras
            videoSessionId?.let { sessionId ->
                extras = it.extras ?: Bundle()
                extras?.putString(ErrorInfoData.VIDEO_SESSION_ID.value, sessionId)
            }
            // The message and code are copied unchanged into a new ErrorInfo, because only the
            // extras change.
            errorToEmmit?.putParcelable(Event.ERROR.value, ErrorInfo(it.message, it.code, extras))
        }
        return errorToEmmit
    }

    override fun configure(options: Options) {
        DependencyGraphProxy.options = options

        // All these steps run before super.configure, so the options it receives already hold the
        // plugin names set below.
        pluginConfig.registerAll()

        Loader.register(AndyExoplayerPlayback.entry)
        Loader.register(IdPlayback.entry)

        IoScope.launch {
            ToggleManager.fetchSettings()
        }

        // The token must be a String, or the cast throws ClassCastException.
        options[PlayerOption.TOKEN.value]?.let {
            cookieManager.checkToken(it as String)
        }

        options[EnvironmentOption.ENVIRONMENT.value]?.let {
            PlayerLogger.info(TAG, "User Environment: ${it as String}")
        }

        // Replaces any value the caller gave with the plugin names joined by ", ", e.g. "a, b".
        options[MeltariaOption.MEDIA_CONTROL_PLUGINS.value] = pluginConfig.getPluginNames().joinToString()

        super.configure(options)
    }

    fun destroy() {
        destroyCore()
    }

    /**
     * Reads false when there is no core; when there is no core, a write does nothing.
     */
    var chromelessMode: Boolean
        get() {
            return core?.options?.isChromeless() ?: false
        }
        set(value) {
            core?.let {
                val options = it.options
                options.setChromeless(value)
                // Writing the options back goes through the core's options property instead of
                // relying only on the in-place change.
                it.options = options
            }
        }
}
