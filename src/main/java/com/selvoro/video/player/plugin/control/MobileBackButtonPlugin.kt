/*
 * Provides a back button in the top-left control panel, and it is registered only when the player
 * options enable the back button. Its visibility follows fullscreen: it is shown on entering
 * fullscreen and hidden on leaving it. While the quick-seek hint is on screen it fades out, and it
 * fades back in when the hint goes away. A tap asks the core to exit the player, and rendering
 * gives the button a fixed size from dimension resources.
 */
package com.selvoro.video.player.plugin.control

import android.widget.LinearLayout
import com.selvoro.video.player.R
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.extensions.fadeIn
import com.selvoro.video.player.extensions.fadeOut
import com.selvoro.video.player.extensions.isBackButtonEnable
import com.selvoro.video.player.extensions.loadIf
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.extensions.inRoundedPixels
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.control.ButtonPlugin
import io.meltaria.player.plugin.control.MediaControl

class MobileBackButtonPlugin(core: Core) : ButtonPlugin(core, name) {
    companion object {
        const val name = "mobileBackButtonPlugin"
        /**
         * loadIf checks the options first, so the plugin is not created when the back button is
         * disabled.
         */
        val entry = PluginEntry.Core(name, ::MobileBackButtonPlugin.loadIf { options -> options.isBackButtonEnable() })
    }

    override val panel = MediaControl.Element.Panel.TOP_LEFT

    init {
        bindEvents()
    }

    private fun bindEvents() {
        listenTo(core, InternalEvent.DID_ENTER_FULLSCREEN.value) {
            this.show()
        }

        listenTo(core, InternalEvent.DID_EXIT_FULLSCREEN.value) {
            this.hide()
        }

        // Fully qualified because the imported InternalEvent is Meltaria's; the quick-seek hint
        // events belong to the player's own InternalEvent.
        listenTo(core, com.selvoro.video.player.base.InternalEvent.WILL_SHOW_QUICK_SEEK_HINT.value) {
            // This only fades the view and does not change the shown or hidden state set by the
            // fullscreen events.
            view.fadeOut()
        }

        listenTo(core, com.selvoro.video.player.base.InternalEvent.WILL_HIDE_QUICK_SEEK_HINT.value) {
            view.fadeIn()
        }
    }

    override val idResourceDrawable = R.id.back_button
    override val resourceDrawable = R.drawable.back_button
    override val resourceLayout = R.layout.button_plugin

    override fun onClick() {
        // The button does not leave the player itself; it raises the exit request on the core for
        // whatever handles it.
        core.trigger(PlayerEvent.REQUEST_EXIT_PLAYER.value)
    }

    override fun render() {
        super.render()
        // Runs after super.render so these fixed width and height override any layout params the
        // base render set.
        view.layoutParams =
                LinearLayout.LayoutParams(
                        inRoundedPixels(R.dimen.back_button_width),
                        inRoundedPixels(R.dimen.back_button_height)
                )
    }
}
