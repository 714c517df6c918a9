/*
 * Holds a coordinate pair as doubles; data class equality compares both values.
 */
package com.selvoro.globosatplay.broadcast

data class Location(
    val latitude: Double,
    val longitude: Double
)
