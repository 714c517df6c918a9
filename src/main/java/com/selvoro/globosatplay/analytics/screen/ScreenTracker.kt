/*
 * Destination for built Screen objects, and ScreenSenderImpl's only output.
 */
package com.selvoro.globosatplay.analytics.screen

interface ScreenTracker {
    fun send(screen: Screen)
}
