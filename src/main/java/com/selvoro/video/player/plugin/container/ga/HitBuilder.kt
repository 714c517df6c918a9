package com.selvoro.video.player.plugin.container.ga

/**
 * Builds the field map of one GA event hit, either through the Analytics SDK or as a plain map.
 */
interface HitBuilder {
    fun build(): Map<String, String>
    fun setCustomMetric(index: Int, value: Number): HitBuilder
    fun setCustomDimension(index: Int, value: String): HitBuilder
    fun set(key: String, value: String): HitBuilder
}

/**
 * Builds the field map of one GA exception hit.
 */
interface ExceptionHitBuilder {
    fun build(): Map<String, String>
    fun setDescription(description: String): ExceptionHitBuilder
    fun setFatal(fatal: Boolean): ExceptionHitBuilder
}

/**
 * A sender of hits, named by the tracker UA it sends to.
 */
interface NamedTracker {
    val name: String
    fun send(eventData: Map<String, String>)
}
