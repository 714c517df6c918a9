package com.selvoro.video.player.plugin.control.skipButton.state

/**
 * The moves of the skip button's state machine; each returns the state that follows.
 */
interface StateTransitions {
    fun toIdle(): StateTransitions
    fun refresh(): StateTransitions
    fun toVisible(): StateTransitions
    fun toPending(): StateTransitions
    fun toReady(): StateTransitions
    fun toClosed(): StateTransitions
    fun toAttached(): StateTransitions
    fun toDismissed(): StateTransitions
    fun toHidden(): StateTransitions
    fun toSkipped(): StateTransitions
}
