/*
 * Calls hide(false) when the predecessor was VisibleState or ActiveState and hide(true) otherwise.
 * It keeps that predecessor so toAttached can return to the same kind of state, which then shows
 * the view. Any other predecessor, including none, leads to IdleState.
 */
package com.selvoro.video.player.plugin.control.skipButton.state.impl

import com.selvoro.video.player.plugin.control.skipButton.ButtonView

class HiddenState(
    buttonView: ButtonView,
    private val previousState: BaseState? = null
) : BaseState(buttonView) {

    init {
        hide(!(previousState is VisibleState) && !(previousState is ActiveState))
    }

    override fun toIdle(): BaseState = IdleState(buttonView)

    override fun toAttached(): BaseState {
        return when {
            previousState is ActiveState -> ActiveState(buttonView, this)
            previousState is VisibleState -> VisibleState(buttonView, this)
            else -> IdleState(buttonView, this)
        }
    }
}
