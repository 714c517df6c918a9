/*
 * Hides the view on creation unless the predecessor is also ReadyState, so refresh keeps
 * visibility unchanged. Passing this state on makes toPending and toClosed show the view, through
 * PendingState and VisibleState. toHidden hides it through ClosedState.
 */
package com.selvoro.video.player.plugin.control.skipButton.state.impl

import com.selvoro.video.player.plugin.control.skipButton.ButtonView

class ReadyState(
    buttonView: ButtonView,
    previousState: BaseState? = null
) : BaseState(buttonView) {

    init {
        if (previousState !is ReadyState) {
            hide(true)
        }
    }

    override fun refresh(): BaseState = ReadyState(buttonView, this)

    override fun toPending(): BaseState = PendingState(buttonView, this)

    override fun toClosed(): BaseState = VisibleState(buttonView, this)

    override fun toHidden(): BaseState = ClosedState(buttonView, this)
}
