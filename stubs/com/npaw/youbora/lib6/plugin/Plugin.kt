// Stand-in for NPAW Youbora's plugin (com.npaw.youbora.lib6, served by no registry), a video
// analytics service: holds the options and the player and ads adapters, and reports each event
// with the options' values to the Youbora log while the options are enabled (no network).
package com.npaw.youbora.lib6.plugin

import android.content.Context
import com.npaw.youbora.lib6.YouboraLog
import com.npaw.youbora.lib6.adapter.PlayerAdapter

class Plugin(private var options: Options, context: Context) {

    private val packageName: String = context.packageName
    private var playerAdapter: PlayerAdapter? = null
    private var playerAdsAdapter: PlayerAdapter? = null

    val adapter: PlayerAdapter?
        get() = playerAdapter

    val adsAdapter: PlayerAdapter?
        get() = playerAdsAdapter

    fun setOptions(options: Options) {
        this.options = options
    }

    fun setAdapter(adapter: PlayerAdapter) {
        removeAdapter()
        playerAdapter = adapter.also { it.attach(this, "") }
    }

    fun removeAdapter() {
        playerAdapter?.attach(null, "")
        playerAdapter = null
    }

    fun setAdsAdapter(adapter: PlayerAdapter) {
        removeAdsAdapter()
        playerAdsAdapter = adapter.also { it.attach(this, "ad") }
    }

    fun removeAdsAdapter() {
        playerAdsAdapter?.attach(null, "")
        playerAdsAdapter = null
    }

    fun fireInit() {
        report("init", emptyMap())
    }

    fun fireFatalError(code: String?, message: String?, metadata: String?, exception: Exception?) {
        YouboraLog.error("fatal error $code: $message", exception)
        report("error", mapOf("errorCode" to code.orEmpty(), "msg" to message.orEmpty(), "errorMetadata" to metadata.orEmpty()))
    }

    internal fun report(event: String, params: Map<String, String>) {
        if (!options.isEnabled) return
        YouboraLog.debug("$event ${options.toParams() + params + ("app" to packageName)}")
    }
}
