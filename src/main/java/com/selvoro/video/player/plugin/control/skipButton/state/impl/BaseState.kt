/*
 * Shared base of the concrete skip-button states. Each transition returns the same instance by
 * default, so a subclass lists only the moves it allows and every other call is a no-op. It also
 * implements ButtonView by forwarding hide and show to the wrapped view, which lets subclasses
 * change visibility from their init blocks.
 */
package com.selvoro.video.player.plugin.control.skipButton.state.impl

import com.selvoro.video.player.plugin.control.skipButton.ButtonView
import com.selvoro.video.player.plugin.control.skipButton.state.StateTransitions

abstract class BaseState(val buttonView: ButtonView) : StateTransitions, ButtonView {

    override fun toIdle(): BaseState = this

    override fun refresh(): BaseState = this

    override fun toVisible(): BaseState = this

    override fun toPending(): BaseState = this

    override fun toReady(): BaseState = this

    override fun toClosed(): BaseState = this

    override fun toAttached(): BaseState = this

    override fun toDismissed(): BaseState = this

    override fun toHidden(): BaseState = this

    override fun toSkipped(): BaseState = this

    override fun hide(value: Boolean) {
        buttonView.hide(value)
    }

    override fun show(value: Boolean) {
        buttonView.show(value)
    }
}
