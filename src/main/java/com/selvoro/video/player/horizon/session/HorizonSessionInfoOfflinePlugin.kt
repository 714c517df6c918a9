/*
 * Reports a session-info schema to the Horizon sender when an offline source is about to load. The
 * init block listens for active-container changes on the core. Each new active container gets a
 * WILL_LOAD_SOURCE listener. That listener builds a HorizonSessionSchema with downloadedSession
 * set to true, but only when the core options' mime type equals the offline value. Any other load
 * sends nothing.
 */
package com.selvoro.video.player.horizon.session

import com.selvoro.video.player.horizon.client.HorizonBasePlugin
import com.selvoro.video.player.horizon.client.HorizonSender
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.extensions.getValidVideoInfo
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry

class HorizonSessionInfoOfflinePlugin(
    core: Core,
    private val horizonClientWrapper: HorizonSender
) : HorizonBasePlugin(core, "horizonsessioninfoplugin") {

    companion object {
        val entry = PluginEntry.Core(
            "horizonsessioninfoofflineplugin",
            { core -> HorizonSessionInfoOfflinePlugin(core, HorizonSender(HorizonBasePlugin.horizonClient)) }
        )
    }

    init {
        listenTo(
            core,
            InternalEvent.DID_CHANGE_ACTIVE_CONTAINER.value
        ) {
            // Runs on every container switch, so each container that becomes active gets its own
            // load listener; a null active container is skipped.
            core.activeContainer?.let(::listenForLoadSource)
        }
    }

    private fun listenForLoadSource(container: Container) {
        container
            .listenTo(
                container,
                InternalEvent.WILL_LOAD_SOURCE.value
            ) {
                // Only offline (downloaded) sources are reported by this plugin
                core.options.takeIf { options -> options.mimeType == PlayerMimeType.OFFLINE.value }
                    ?.also { options ->
                        horizonClientWrapper.sendSchema(
                            HorizonSessionSchema(
                                videoSessionId = getSessionId(),
                                videoInfo = options.getValidVideoInfo(),
                                playerId = getPlayerId(),
                                downloadedSession = true
                            )
                        )
                    }
            }
    }
}
