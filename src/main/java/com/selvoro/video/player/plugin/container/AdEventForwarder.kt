/*
 * Adapts a Kotlin lambda into an IMA ad event listener by handing it each event.
 */
package com.selvoro.video.player.plugin.container

import com.google.ads.interactivemedia.v3.api.AdEvent

internal class AdEventForwarder(
    private val callback: (AdEvent) -> Unit
) : AdEvent.AdEventListener {

    override fun onAdEvent(event: AdEvent) = callback.invoke(event)

}
