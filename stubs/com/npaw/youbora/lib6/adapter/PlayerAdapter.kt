// Stand-in for NPAW Youbora's player adapter base (com.npaw.youbora.lib6, served by no registry):
// turns what a player does into start, pause, resume, stop and error events of its plugin.
package com.npaw.youbora.lib6.adapter

import com.npaw.youbora.lib6.plugin.Plugin

open class PlayerAdapter(player: Any?) {

    private var plugin: Plugin? = null
    private var prefix = ""
    private var currentPlayer: Any? = player
    private var started = false
    private var paused = false

    val player: Any?
        get() = currentPlayer

    open fun setPlayer(player: Any?) {
        unregisterListeners()
        currentPlayer = player
        registerListeners()
    }

    /** Subclasses call it once their listeners exist (also from their init). */
    protected open fun registerListeners() {}

    protected open fun unregisterListeners() {}

    internal fun attach(plugin: Plugin?, prefix: String) {
        this.plugin = plugin
        this.prefix = prefix
    }

    open fun fireStart(params: MutableMap<String, String> = mutableMapOf()) {
        if (started) return
        started = true
        report("start", params)
    }

    open fun firePause(params: MutableMap<String, String> = mutableMapOf()) {
        if (!started || paused) return
        paused = true
        report("pause", params)
    }

    open fun fireResume(params: MutableMap<String, String> = mutableMapOf()) {
        if (!paused) return
        paused = false
        report("resume", params)
    }

    open fun fireStop(params: MutableMap<String, String>) {
        if (!started) return
        started = false
        paused = false
        report("stop", params)
    }

    open fun fireFatalError(code: String?, message: String?, metadata: String?, exception: Exception?) {
        report("error", mutableMapOf("errorCode" to code.orEmpty(), "msg" to message.orEmpty(), "errorMetadata" to metadata.orEmpty()))
        fireStop(mutableMapOf())
    }

    private fun report(event: String, params: Map<String, String>) {
        plugin?.report(if (prefix.isEmpty()) event else prefix + event.replaceFirstChar { it.uppercase() }, params)
    }
}
