/*
 * Declares splash exits; a call to navigateMain() with no argument resolves to the Int? overload.
 */
package com.selvoro.globosatplay.core.contracts

interface SplashNavigator {
    fun navigateMain(mediaId: Int? = null)
    fun navigateMain(channelSlug: String)
    fun navigateVideo(videoId: Int)
    fun navigateEpg()
}
