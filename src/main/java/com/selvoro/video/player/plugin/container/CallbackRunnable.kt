/*
 * Wraps a Kotlin lambda as a Runnable that invokes it when run.
 */
package com.selvoro.video.player.plugin.container

private class CallbackRunnable(private val action: () -> Unit) : Runnable {

    override fun run() = action.invoke()
}
