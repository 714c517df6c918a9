/*
 * Adds a share button to the player's top-right control panel that stays hidden until a source has
 * loaded with a video id, URL template and message all non-empty and sharing is globally enabled.
 * On DID_LOAD_SOURCE it copies those values from the core options, and on each
 * WILL_SHOW_MEDIA_CONTROL it re-checks them and may show the button. A click pauses playback,
 * notifies the companion-held listener and launches a chooser with a plain-text send intent.
 * Listener ids are collected so destroy can unsubscribe both handlers.
 */
package com.selvoro.globosatplay.player.player.plugins

import android.content.Intent
import com.selvoro.globosatplay.ShareEnabling
import com.selvoro.globosatplay.player.R
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.NamedType
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.control.ButtonPlugin
import io.meltaria.player.plugin.control.MediaControl

class SharePlugin(core: Core): ButtonPlugin(core, name) {
    companion object: NamedType {
        override val name = "pluginShare"
        private const val TYPE = "text/plain"
        /**
         * Held in the companion, so one listener is shared by every SharePlugin instance, and
         * destroy on any instance clears it.
         */
        private var listener: Listener? = null

        /**
         * Returns the companion so calls can chain, for example
         * SharePlugin.setListener(l).build().
         */
        fun setListener(listener: Listener): Companion {
            this.listener = listener
            return this
        }

        fun build(): PluginEntry.Core {
            return PluginEntry.Core(this.name, { ShareInterface ->
                SharePlugin(ShareInterface)
            })
        }
    }

    interface Listener {
        fun onShareClick()
    }

    /**
     * Keys looked up in core.options.options to read the share URL template and the message.
     */
    enum class Options(val value: String) {
        MESSAGE("MESSAGE"),
        URL("URL")
    }

    internal var videoId: String? = null
    internal var url: String? = null
    internal var message: String? = null

    override val idResourceDrawable: Int get() = R.id.plugin_share_button
    override val resourceLayout: Int get() = R.layout.plugin_share_button
    override val resourceDrawable: Int get() = R.drawable.selector_vector_share

    override var panel: MediaControl.Element.Panel = MediaControl.Element.Panel.TOP_RIGHT

    internal val listenerIds = mutableListOf<String>()

    /**
     * Starts hidden; the two subscriptions below are the only path that can reveal it.
     */
    init {
        hide()
        listenToDidLoadSource()
        listenToMediaControl()
    }

    override fun render() {
        super.render()
        // Hides again after the base render, so the button appears only through
        // shouldShowShareButton.
        hide()
    }

    override fun destroy() {
        listenerIds.forEach { listenerId ->
            stopListening(listenerId)
        }
        listenerIds.clear()
        // Clears the shared companion listener as well as this instance's subscriptions.
        listener = null
        super.destroy()
    }

    override fun onClick() {
        core.activePlayback?.pause()
        listener?.onShareClick()
        view.context.startActivity(buildShareChooserView(videoId, url, message))
    }

    internal fun listenToDidLoadSource() {
        val id = listenTo(core, InternalEvent.DID_LOAD_SOURCE.value) {
            // Refreshed on every source load; a missing or non-String option becomes null, which
            // keeps the button hidden.
            videoId = core.options.source
            url = core.options.options[Options.URL.value] as? String
            message = core.options.options[Options.MESSAGE.value] as? String
        }
        listenerIds.add(id)
    }

    internal fun listenToMediaControl() {
        val id = listenTo(core, InternalEvent.WILL_SHOW_MEDIA_CONTROL.value) {
            shouldShowShareButton()
        }
        listenerIds.add(id)
    }

    // Fills the URL template with the numeric video id (0 when missing or not a number)
    internal fun formatUrl(videoId: String?, url: String?): String {
        return String.format(url ?: "", videoId?.toIntOrNull() ?: 0)
    }

    private fun builderIntent(videoId: String?, url: String?, message: String?): Intent {
        val subject = formatUrl(videoId, url)

        return Intent().apply {
            action = Intent.ACTION_SEND
            type = TYPE
            putExtra(Intent.EXTRA_TITLE, subject)
            // Message and formatted URL are joined with no separator, so any spacing must come
            // from the message itself.
            putExtra(Intent.EXTRA_TEXT, message + subject)
            putExtra(Intent.EXTRA_SUBJECT, message)
        }
    }

    private fun buildShareChooserView(videoId: String?, url: String?, message: String?): Intent {
        return Intent.createChooser(builderIntent(videoId, url, message),  view.context.getString(R.string.plugin_share_text)).apply {
            // Needed because the chooser is started from the view's context, which need not be an
            // Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    private fun shouldShowShareButton() {
        // All three values must be non-empty before the global ShareEnabling flag is consulted.
        if (!videoId.isNullOrEmpty() && !url.isNullOrEmpty() && !message.isNullOrEmpty()) {
            if (ShareEnabling.isEnabled) {
                show()
            }
        }
    }
}
