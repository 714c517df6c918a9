/*
 * The view is shown on creation only when this state is entered from IdleState or HiddenState.
 * toDismissed passes this state on and so gives hide(false). toHidden and toSkipped create states
 * with no predecessor, which call hide(true).
 */
package com.selvoro.video.player.plugin.control.skipButton.state.impl

import com.selvoro.video.player.plugin.control.skipButton.ButtonView

class ActiveState(
    buttonView: ButtonView,
    previousState: BaseState? = null
) : BaseState(buttonView) {

    init {
        if (previousState is IdleState || previousState is HiddenState) {
            show(true)
        }
    }

    override fun refresh(): BaseState = ActiveState(buttonView, this)

    override fun toVisible(): BaseState = VisibleState(buttonView)

    override fun toReady(): BaseState = PendingState(buttonView, this)

    override fun toDismissed(): BaseState = HiddenState(buttonView, this)

    override fun toHidden(): BaseState = IdleState(buttonView)

    override fun toSkipped(): BaseState = HiddenState(buttonView)
}
