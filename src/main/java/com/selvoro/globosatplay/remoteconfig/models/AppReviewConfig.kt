/*
 * Immutable holder of an enabled flag and two Double consumption thresholds, so fractional values
 * are kept.
 */
package com.selvoro.globosatplay.remoteconfig.models

data class AppReviewConfig(
    val enabled: Boolean,
    val consumptionMinutes: Double,
    val consumptionVideos: Double,
)
