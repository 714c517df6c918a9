/*
 * Defines the flow that brings location to a usable state, asking the user for permission and GPS
 * activation as needed. It also holds a flag callers can set to stop further verification. The
 * builder pairs a LocationProviderServiceImpl, used for the checks, with a fragment that shows the
 * prompts.
 */
package com.selvoro.globosatplay.geofencing.permission.request

import android.app.Activity

import com.selvoro.globosatplay.geofencing.location.service.LocationProviderServiceImpl
import com.selvoro.globosatplay.geofencing.permission.check.data.LocationPermissionCheckerCallback
import com.selvoro.globosatplay.geofencing.permission.request.data.LocationPermissionRequester
import com.selvoro.globosatplay.geofencing.view.LocationPermissionRequesterFragment

import java.lang.ref.WeakReference

interface LocationRequester {

    fun activateGps(locationPermissionCheckerCallback: LocationPermissionCheckerCallback)

    fun setVerificationDisabled()

    fun isVerificationDisabled(): Boolean

    class Builder {

        private lateinit var activityRef: WeakReference<Activity>
        private lateinit var fragmentRef: WeakReference<LocationPermissionRequester>

        fun setActivity(activity: Activity?): Builder {
            this.activityRef = WeakReference(activity)
            return this
        }

        fun setRequester(requester: LocationPermissionRequesterFragment?): Builder {
            this.fragmentRef = WeakReference(requester)
            return this
        }

        /**
         * Both setActivity and setRequester must be called before build; the fragment is held
         * weakly and may already be null here.
         */
        fun build(): LocationRequester {
            val activity = this.activityRef.get()
            val locationProviderService = LocationProviderServiceImpl(activity)

            val fragment = this.fragmentRef.get()

            return LocationRequesterImpl(locationProviderService, fragment)
        }
    }
}
