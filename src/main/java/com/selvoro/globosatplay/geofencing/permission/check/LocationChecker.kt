/*
 * Builds a LocationChecker that reports whether location is usable, backing it with
 * LocationProviderServiceImpl over the given activity.
 */
package com.selvoro.globosatplay.geofencing.permission.check

import android.app.Activity

import com.selvoro.globosatplay.geofencing.location.service.LocationProviderServiceImpl

import java.lang.ref.WeakReference

interface LocationChecker {

    fun isAccessible(): Boolean

    class Builder {

        private lateinit var activityRef: WeakReference<Activity>

        fun setActivity(activity: Activity?): Builder {
            this.activityRef = WeakReference(activity)
            return this
        }

        /**
         * setActivity must be called first; build reads the weak reference at this moment and
         * passes its current activity on.
         */
        fun build(): LocationChecker {
            val activity = this.activityRef.get()
            val locationProviderService = LocationProviderServiceImpl(activity)
            return LocationCheckerImpl(locationProviderService)
        }
    }

}
