/*
 * Wraps the drawer state objects behind one DrawerState, forwarding each transition to the current
 * state and keeping whatever state it returns. start must run first, because it creates the
 * initial ShowTransition state, runs its doAction with no arguments and stores it.
 */
package com.selvoro.video.player.plugin.core.drawer.state

import androidx.constraintlayout.widget.ConstraintLayout
import com.selvoro.video.player.plugin.core.drawer.DrawerCallbacks
import com.selvoro.video.player.plugin.core.drawer.DrawerInteractionHandler
import com.selvoro.video.player.plugin.core.drawer.DrawerStyle
import io.meltaria.player.components.Core

/**
 * Every transition call returns this machine, so calls can be chained. Any call made before start
 * fails, because the lateinit state is not yet set.
 */
class DrawerStateMachine(
    private val core: Core,
    private val drawerInteractionHandler: DrawerInteractionHandler,
    private val drawerView: ConstraintLayout,
    private val hintSize: Int,
    private val drawerStyle: DrawerStyle,
    private val showCommand: () -> Unit,
    private val hideCommand: () -> Unit,
    private val drawerCallbacks: DrawerCallbacks
) : DrawerState {

    // Each transition replaces the current state with the one it returns
    private lateinit var state: DrawerState

    override fun showIf(visibility: Boolean, shouldShow: Boolean): DrawerStateMachine {
        state = state.showIf(visibility, shouldShow)
        return this
    }

    override fun hideDrawer(): DrawerStateMachine {
        state = state.hideDrawer()
        return this
    }

    override fun idle(): DrawerStateMachine {
        state = state.idle()
        return this
    }

    override fun showDrawer(): DrawerStateMachine {
        state = state.showDrawer()
        return this
    }

    override fun hideWithHint(): DrawerStateMachine {
        state = state.hideWithHint()
        return this
    }

    override fun stay(): DrawerStateMachine {
        state = state.stay()
        return this
    }

    override fun hide(): DrawerStateMachine {
        state = state.hide()
        return this
    }

    /**
     * Unlike the forwarding methods, this stores the ShowTransition instance itself rather than
     * the value its doAction returns.
     */
    fun start() {
        val showTransitionState = ShowTransition(
            core,
            drawerInteractionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
        )
        showTransitionState.doAction()
        state = showTransitionState
    }
}
