/*
 * Shows the view on creation when entered from IdleState, ReadyState or HiddenState; refresh
 * passes itself and so shows nothing. toDismissed keeps this state as predecessor, which gives
 * hide(false) and lets HiddenState.toAttached return here. toSkipped passes none, which gives
 * hide(true) and a later return to IdleState. toReady and toHidden also hide the view, and
 * toPending builds an ActiveState with no predecessor, which does not show it.
 */
package com.selvoro.video.player.plugin.control.skipButton.state.impl

import com.selvoro.video.player.plugin.control.skipButton.ButtonView

class VisibleState(
    buttonView: ButtonView,
    previousState: BaseState? = null
) : BaseState(buttonView) {

    init {
        if (previousState is IdleState || previousState is ReadyState || previousState is HiddenState) {
            show(true)
        }
    }

    override fun refresh(): BaseState {
        return VisibleState(buttonView, this)
    }

    override fun toPending(): BaseState {
        return ActiveState(buttonView)
    }

    override fun toReady(): BaseState {
        return ReadyState(buttonView)
    }

    override fun toDismissed(): BaseState {
        return HiddenState(buttonView, this)
    }

    override fun toHidden(): BaseState {
        return IdleState(buttonView)
    }

    override fun toSkipped(): BaseState {
        return HiddenState(buttonView)
    }
}
