/*
 * A drawer operation that returns the resulting DrawerState; both callbacks default to no-ops.
 */
package com.selvoro.video.player.plugin.core.drawer

import com.selvoro.video.player.plugin.core.drawer.state.DrawerState

interface DrawerAction {
    fun doAction(onShow: ()-> Unit = {}, onHide: ()-> Unit = {}): DrawerState
}
