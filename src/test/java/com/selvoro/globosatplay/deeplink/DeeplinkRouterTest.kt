/*
 * Checks the router that DeeplinkRouter.make builds for the app scheme and the web prefix, mapping
 * each callback to a string. route starts from "none", so a link that triggers no callback shows
 * up as such. The cases cover video IDs, a channel slug, the EPG path, the bare scheme, an unknown
 * web path, a non-numeric video ID and leading spaces.
 */
package com.selvoro.globosatplay.deeplink

import org.junit.Assert.assertEquals
import org.junit.Test

class DeeplinkRouterTest {

    private val router = DeeplinkRouter.make("StreamingApp://", "https://channels.example/")

    private fun route(link: String): String {
        // Stays "none" when getDestination calls no callback; the non-numeric video link expects
        // exactly that.
        var result = "none"
        router.getDestination(link, object : DeeplinkRouterCallback {
            override fun goToHome() { result = "home" }
            override fun goToLive(channelSlug: String) { result = "live $channelSlug" }
            override fun goToLive(videoId: Int) { result = "live $videoId" }
            override fun goToEpg() { result = "epg" }
            override fun goToVideo(videoId: Int) { result = "video $videoId" }
        })
        return result
    }

    @Test
    fun linksOpenTheVideoTheChannelOrTheEpg() {
        assertEquals("video 123", route("StreamingApp://v/123"))
        assertEquals("video 42", route("https://channels.example/v/42"))
        assertEquals("live canal", route("StreamingApp://canal"))
        assertEquals("epg", route("StreamingApp://programacao"))
        assertEquals("home", route("StreamingApp://"))
    }

    @Test
    fun aLinkTheRouterDoesNotKnowOpensNothingOrHome() {
        assertEquals("none", route("StreamingApp://v/abc"))
        // An unknown path under the web prefix leads home, unlike the malformed app-scheme video
        // link above.
        assertEquals("home", route("https://channels.example/sobre"))
    }

    @Test
    fun aVideoLinkWithLeadingSpacesOpensTheVideo() {
        assertEquals("video 123", route("  StreamingApp://v/123"))
    }
}
