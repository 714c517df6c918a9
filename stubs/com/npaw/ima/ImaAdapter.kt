// Stand-in for NPAW Youbora's IMA ads adapter (com.npaw.ima, served by no registry): listens to
// the IMA ads loader and fires its plugin's ad start, stop and error events.
package com.npaw.ima

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.npaw.youbora.lib6.adapter.PlayerAdapter

class ImaAdapter(adsLoader: AdsLoader) : PlayerAdapter(adsLoader) {

    private val errorListener = AdErrorEvent.AdErrorListener { event ->
        fireFatalError(event.error.errorCodeNumber.toString(), event.error.message, null, event.error)
    }

    private val loadedListener = AdsLoader.AdsLoadedListener { loaded ->
        loaded.adsManager?.addAdEventListener { event ->
            when (event.type) {
                AdEvent.AdEventType.STARTED -> fireStart()
                AdEvent.AdEventType.PAUSED -> firePause()
                AdEvent.AdEventType.RESUMED -> fireResume()
                AdEvent.AdEventType.COMPLETED, AdEvent.AdEventType.SKIPPED -> fireStop(mutableMapOf())
                else -> Unit
            }
        }
    }

    init {
        registerListeners()
    }

    override fun registerListeners() {
        (player as? AdsLoader)?.apply {
            addAdErrorListener(errorListener)
            addAdsLoadedListener(loadedListener)
        }
    }

    override fun unregisterListeners() {
        (player as? AdsLoader)?.apply {
            removeAdErrorListener(errorListener)
            removeAdsLoadedListener(loadedListener)
        }
    }
}
