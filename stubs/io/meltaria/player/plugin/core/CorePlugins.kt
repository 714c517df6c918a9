// Stand-in for the player core's core plugins (io.meltaria.player, outside code that no registry
// serves), written from their callers: plugins made once per core, with or without a view, and
// overlays drawn above the media control.
package io.meltaria.player.plugin.core

import android.view.View
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.Plugin
import io.meltaria.player.plugin.UIPlugin

open class CorePlugin(val core: Core, override val name: String = "") : Plugin()

open class UICorePlugin(core: Core, name: String = "") : CorePlugin(core, name), UIPlugin {

    override var visibility: UIPlugin.Visibility = UIPlugin.Visibility.VISIBLE

    override val view: View? get() = null

    override fun render() {}

    override fun show() {
        view?.visibility = View.VISIBLE
        visibility = UIPlugin.Visibility.VISIBLE
    }

    override fun hide() {
        view?.visibility = View.GONE
        visibility = UIPlugin.Visibility.HIDDEN
    }
}

/**
 * An overlay starts hidden and shows when its plugin says so (the modal opens only from hidden,
 * the loading spinner shows on the first stall).
 */
open class OverlayPlugin(core: Core, name: String = "") : UICorePlugin(core, name) {
    override var visibility: UIPlugin.Visibility = UIPlugin.Visibility.HIDDEN
}
