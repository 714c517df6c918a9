/*
 * Builds exception hits as plain string maps seeded with the exception hit type. build returns a
 * copy, so later setters do not change maps already built.
 */
package com.selvoro.video.player.plugin.container.ga

class MapExceptionBuilder: ExceptionHitBuilder {
    private val fields = mutableMapOf("&t" to "exception")

    override fun build(): Map<String, String> = fields.toMap()

    override fun setDescription(description: String): MapExceptionBuilder =
        fields.put("&exd", description).let { this }

    /**
     * fatal is stored as "1" or "0".
     */
    override fun setFatal(fatal: Boolean): MapExceptionBuilder =
        fields.put("&exf", (if (fatal) 1 else 0).toString()).let { this }
}
