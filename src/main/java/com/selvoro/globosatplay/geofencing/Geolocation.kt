/*
 * Holds a latitude and longitude pair as plain doubles.
 */
package com.selvoro.globosatplay.geofencing

data class Geolocation(val latitude: Double, val longitude: Double)
