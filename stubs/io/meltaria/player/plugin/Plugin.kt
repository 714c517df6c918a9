// Stand-in for the player core's plugin base (io.meltaria.player, outside code that no registry
// serves), written from its callers: plugins with a name and a state, plugins with a view.
package io.meltaria.player.plugin

import android.view.View
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.NamedType

abstract class Plugin : BaseObject(), NamedType {

    enum class State { ENABLED, DISABLED }

    open var state: State = State.ENABLED

    open fun destroy() {
        stopListening()
    }
}

/**
 * A plugin with a view, shown or hidden.
 */
interface UIPlugin {

    enum class Visibility { VISIBLE, HIDDEN }

    var visibility: Visibility

    val view: View?

    fun render()

    fun show()

    fun hide()
}
