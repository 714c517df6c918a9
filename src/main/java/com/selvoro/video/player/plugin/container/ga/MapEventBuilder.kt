/*
 * Builds event hits as plain string maps for NewGaTracker. The map is seeded with the hit type and
 * uses ampersand-prefixed keys, which MeasurementTracker strips before sending.
 */
package com.selvoro.video.player.plugin.container.ga

class MapEventBuilder: HitBuilder {
    private val fields = mutableMapOf("&t" to "event")

    override fun build(): Map<String, String> = fields.toMap()

    /**
     * The index goes into the key: setCustomMetric(2, 5) stores "&cm2" to "5", and a repeated
     * index overwrites the earlier value.
     */
    override fun setCustomMetric(index: Int, value: Number): MapEventBuilder =
        fields.put("&cm${index}", "$value").let { this }

    override fun setCustomDimension(index: Int, value: String): MapEventBuilder =
        fields.put("&cd${index}", value).let { this }

    override fun set(key: String, value: String): MapEventBuilder =
        fields.put(key, value).let { this }
}
