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

abstract class UIPlugin : Plugin() {

    enum class Visibility { VISIBLE, HIDDEN }

    open var visibility: Visibility = Visibility.VISIBLE

    open val view: View? get() = null

    open fun render() {}

    open fun show() {
        view?.visibility = View.VISIBLE
        visibility = Visibility.VISIBLE
    }

    open fun hide() {
        view?.visibility = View.GONE
        visibility = Visibility.HIDDEN
    }
}
