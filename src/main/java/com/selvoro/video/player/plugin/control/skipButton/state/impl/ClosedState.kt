/*
 * Hides the view on creation unless the predecessor was ClosedState or IdleState, so refresh and
 * IdleState.toReady leave visibility alone. toPending shows the view through PendingState, while
 * toVisible and toClosed build states with no predecessor, which hide it.
 */
package com.selvoro.video.player.plugin.control.skipButton.state.impl

import com.selvoro.video.player.plugin.control.skipButton.ButtonView

class ClosedState(
    buttonView: ButtonView,
    previousState: BaseState? = null
) : BaseState(buttonView) {

    init {
        if (previousState !is ClosedState && previousState !is IdleState) {
            hide(true)
        }
    }

    override fun refresh(): BaseState {
        return ClosedState(buttonView, this)
    }

    override fun toVisible(): BaseState {
        return ReadyState(buttonView)
    }

    override fun toPending(): BaseState {
        return PendingState(buttonView, this)
    }

    override fun toClosed(): BaseState {
        return IdleState(buttonView)
    }
}
