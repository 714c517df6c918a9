/*
 * Signals that the location checker reported location as not accessible.
 */
package com.selvoro.globosatplay.geofencing.location

class LocationNotAccessibleException: Throwable()
