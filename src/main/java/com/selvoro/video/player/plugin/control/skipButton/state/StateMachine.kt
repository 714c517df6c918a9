/*
 * Holds the current skip-button state and replaces it with whatever that state returns from each
 * transition call. The per-state classes therefore define the whole transition table, and
 * unsupported calls leave the state unchanged. The machine starts in a ClosedState built without a
 * predecessor, which calls hide(true) on the view during construction. Every transition returns
 * the machine itself, so calls can be chained.
 */
package com.selvoro.video.player.plugin.control.skipButton.state

import com.selvoro.video.player.plugin.control.skipButton.ButtonView
import com.selvoro.video.player.plugin.control.skipButton.state.impl.BaseState
import com.selvoro.video.player.plugin.control.skipButton.state.impl.ClosedState

class StateMachine(private val buttonView: ButtonView) : StateTransitions {
    /**
     * Set while the machine is being built, so the view receives hide(true) as soon as the machine
     * exists.
     */
    private var currentState: BaseState = createInitialState()

    private fun createInitialState() = ClosedState(buttonView)

    override fun toIdle(): StateTransitions {
        currentState = currentState.toIdle()
        return this
    }

    override fun refresh(): StateTransitions {
        currentState = currentState.refresh()
        return this
    }

    override fun toVisible(): StateTransitions {
        currentState = currentState.toVisible()
        return this
    }

    override fun toPending(): StateTransitions {
        currentState = currentState.toPending()
        return this
    }

    override fun toReady(): StateTransitions {
        currentState = currentState.toReady()
        return this
    }

    override fun toClosed(): StateTransitions {
        currentState = currentState.toClosed()
        return this
    }

    override fun toAttached(): StateTransitions {
        currentState = currentState.toAttached()
        return this
    }

    override fun toDismissed(): StateTransitions {
        currentState = currentState.toDismissed()
        return this
    }

    override fun toHidden(): StateTransitions {
        currentState = currentState.toHidden()
        return this
    }

    override fun toSkipped(): StateTransitions {
        currentState = currentState.toSkipped()
        return this
    }

    /**
     * The view first receives hide(false); then the fresh ClosedState, which has no predecessor,
     * calls hide(true) on it.
     */
    fun reset() {
        buttonView.hide(false)
        currentState = createInitialState()
    }
}
