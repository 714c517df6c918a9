/*
 * Adapts the Google Analytics HitBuilders.EventBuilder to HitBuilder for LegacyGaTracker. Every
 * setter forwards to the wrapped builder and returns this, so calls chain.
 */
package com.selvoro.video.player.plugin.container.ga

import com.google.android.gms.analytics.HitBuilders

class GaEventBuilder : HitBuilder {

    private val builder = HitBuilders.EventBuilder()

    override fun build(): Map<String, String> = builder.build()

    /**
     * The wrapped builder takes a Float metric, so any Number is converted first; for example, 3
     * becomes 3.0f.
     */
    override fun setCustomMetric(index: Int, value: Number): GaEventBuilder =
        builder.setCustomMetric(index, value.toFloat()).let { this }

    override fun setCustomDimension(index: Int, value: String): GaEventBuilder =
        builder.setCustomDimension(index, value).let { this }

    override fun set(key: String, value: String): GaEventBuilder =
        builder.set(key, value).let { this }

}
