/*
 * Shows the view on creation only after ClosedState or ReadyState; the predecessor has no default,
 * so every caller must pass one or null. toClosed yields an ActiveState that does not show the
 * view again. toHidden yields a ClosedState and toVisible a ReadyState, and both hide it.
 */
package com.selvoro.video.player.plugin.control.skipButton.state.impl

import com.selvoro.video.player.plugin.control.skipButton.ButtonView

class PendingState(
    buttonView: ButtonView,
    previousState: BaseState?
) : BaseState(buttonView) {

    init {
        if (previousState is ClosedState || previousState is ReadyState) {
            show(true)
        }
    }

    override fun refresh(): BaseState = PendingState(buttonView, this)

    override fun toVisible(): BaseState = ReadyState(buttonView)

    override fun toClosed(): BaseState = ActiveState(buttonView, this)

    override fun toHidden(): BaseState = ClosedState(buttonView, this)
}
