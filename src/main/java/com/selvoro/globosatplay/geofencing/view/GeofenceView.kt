package com.selvoro.globosatplay.geofencing.view

/**
 * Used to define important actions from the geofence view layer
 */
interface GeofenceView {
    /**
     * Displays the tapume related to geofencing
     * It's a view displayed on top of all Player elements. It's usually shown when the user
     * is not able to watch content/access the app page.
     *
     * This method shows the geofencing tapume, not the geoblock one
     */
    fun showGeofenceTapume()

    /**
     * If the tapume relate to geofencing is being displayed, then this method is responsible
     * for hidding it from the view.
     */
    fun hideGeofenceTapume()

    /**
     * Displays the tapume related to geoblocked content.
     * It's a view displayed on top of all Player elements. It's usually shown when the user
     * is not able to watch content/access the app page.
     *
     * This method shows the geoblocked tapume, not the geofence one
     */
    fun showGeoblockedTapume()

    /**
     * If the tapume related to geoblocked content is being displayed, then this method is responsible
     * for hidding it from the view.
     */
    fun hideGeoblockedTapume()
}
