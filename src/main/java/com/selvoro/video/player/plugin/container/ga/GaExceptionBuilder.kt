/*
 * Adapts HitBuilders.ExceptionBuilder to ExceptionHitBuilder for LegacyGaTracker. Both setters
 * forward to the wrapped builder and return this, so calls chain.
 */
package com.selvoro.video.player.plugin.container.ga

import com.google.android.gms.analytics.HitBuilders

class GaExceptionBuilder : ExceptionHitBuilder {

    private val builder = HitBuilders.ExceptionBuilder()

    override fun build(): Map<String, String> = builder.build()

    override fun setDescription(description: String): GaExceptionBuilder =
        builder.setDescription(description).let { this }

    override fun setFatal(fatal: Boolean): GaExceptionBuilder =
        builder.setFatal(fatal).let { this }

}
