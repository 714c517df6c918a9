/*
 * Destinations the router reports; live takes either a channel slug or numeric id.
 */
package com.selvoro.globosatplay.deeplink

interface DeeplinkRouterCallback {
    fun goToHome()
    fun goToEpg()
    fun goToLive(channelSlug: String)
    fun goToLive(videoId: Int)
    fun goToVideo(videoId: Int)
}
