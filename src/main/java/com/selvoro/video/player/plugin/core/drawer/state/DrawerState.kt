package com.selvoro.video.player.plugin.core.drawer.state

/**
 * The drawer's moves, which DrawerStateMachine passes on. Each state takes every move; one that
 * does not apply to it returns the state itself.
 */
interface DrawerState {
    fun showIf(visibility: Boolean, shouldShow: Boolean): DrawerState
    fun showDrawer(): DrawerState
    fun hideDrawer(): DrawerState
    fun idle(): DrawerState
    fun stay(): DrawerState
    fun hide(): DrawerState
    fun hideWithHint(): DrawerState
}
