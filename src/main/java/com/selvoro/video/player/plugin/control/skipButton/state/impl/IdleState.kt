/*
 * Hides the view on creation unless the predecessor is another IdleState, so refresh does not hide
 * again. toVisible and toPending pass this state on, which makes VisibleState and ActiveState show
 * the view. toReady gives a ClosedState that skips hiding.
 */
package com.selvoro.video.player.plugin.control.skipButton.state.impl

import com.selvoro.video.player.plugin.control.skipButton.ButtonView

class IdleState(
    buttonView: ButtonView,
    previousState: BaseState? = null
) : BaseState(buttonView) {

    init {
        if (previousState !is IdleState) {
            hide(true)
        }
    }

    override fun refresh(): BaseState = IdleState(buttonView, this)

    override fun toVisible(): BaseState = VisibleState(buttonView, this)

    override fun toPending(): BaseState = ActiveState(buttonView, this)

    override fun toReady(): BaseState = ClosedState(buttonView, this)
}
