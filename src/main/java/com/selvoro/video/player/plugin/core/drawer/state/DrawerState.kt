package com.selvoro.video.player.plugin.core.drawer.state

/**
 * The drawer's moves. The resting states and the transitions between them each take the moves
 * that apply to them; any other move leaves the drawer where it is.
 */
interface DrawerState {
    fun showIf(visibility: Boolean, shouldShow: Boolean): DrawerState = this
    fun showDrawer(): DrawerState = this
    fun hideDrawer(): DrawerState = this
    fun idle(): DrawerState = this
    fun stay(): DrawerState = this
    fun hide(): DrawerState = this
    fun hideWithHint(): DrawerState = this
    fun showDrawerDelayed(): DrawerState = this
    fun showHint(): DrawerState = this
    fun showHintDelayed(): DrawerState = this
    fun hideDrawerWithHint(): DrawerState = this
    fun applyStatus(visible: Boolean, animated: Boolean): DrawerState = this
}
