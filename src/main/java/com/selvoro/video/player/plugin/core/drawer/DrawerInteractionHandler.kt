package com.selvoro.video.player.plugin.core.drawer

/**
 * Touch and click handling of the drawer as it opens and closes; DrawerPluginController does it.
 */
interface DrawerInteractionHandler {
    fun onOpenComplete()
    fun onHintOpenComplete()
    fun setCloseListener(listener: () -> Unit)
    fun setContentClickListener(listener: () -> Unit)
    fun onCloseStart()
    fun onCloseComplete()
}
