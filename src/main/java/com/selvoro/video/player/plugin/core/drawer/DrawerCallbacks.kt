package com.selvoro.video.player.plugin.core.drawer

/**
 * Told when the drawer or its hint has finished showing or hiding.
 */
interface DrawerCallbacks {
    fun onDrawerShown()
    fun onDrawerHidden()
    fun onHintShown()
    fun onHintHidden()
}
