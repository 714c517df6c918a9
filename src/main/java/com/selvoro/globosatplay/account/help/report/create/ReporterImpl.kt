/*
 * Builds a snapshot Report from the signed-in user, device details read from Android, and an
 * optional location. makeReport reads auth.user once and hands it to createReportFrom, which can
 * also be called with any user. A null user gives an unauthenticated report with no name or glbid,
 * marked as not a subscriber. Location failures of the LocationNotAccessibleException kind leave
 * latitude and longitude null, so a report is still produced. Any other exception from
 * fetchLocation reaches the caller.
 */
package com.selvoro.globosatplay.account.help.report.create

import com.selvoro.globosatplay.account.help.report.Report
import com.selvoro.globosatplay.android.Android
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.geofencing.location.LocationNotAccessibleException
import com.selvoro.globosatplay.geofencing.location.LocationProvider
import com.selvoro.playground.globoauth.ServiceType
import com.selvoro.playground.globoauth.User

class ReporterImpl(
    private val auth: AuthManager,
    private val android: Android,
    private val locationProvider: LocationProvider
) : Reporter {

    override suspend fun makeReport(): Report = createReportFrom(user = auth.user)

    /**
     * The user argument may be null, meaning nobody is signed in; every user-derived field handles
     * that case.
     */
    suspend fun createReportFrom(user: User?): Report {
        val userName = user?.name
        // Authentication status comes only from whether a user object exists.
        val isAuthenticated = user != null
        val glbid = user?.glbid
        // Extension on a nullable receiver, so this is legal even when user is null.
        val isSubscriber = user.isSubscriber()
        val manufacturer = android.manufacturer
        val model = android.model
        val androidVersion = android.androidVersion
        val resolution = android.resolution
        val appVersion = android.versionName
        val udid = android.UDID

        // Location is optional in the report
        val geolocation = try {
            // This is a suspend point, which is why createReportFrom and makeReport are suspend
            // functions.
            locationProvider.fetchLocation()
        } catch (e: LocationNotAccessibleException) {
            null
        }

        return Report(
            userName= userName,
            isAuthenticated = isAuthenticated,
            glbid = glbid,
            isSubscriber = isSubscriber,
            lat = geolocation?.latitude,
            long = geolocation?.longitude,
            manufacturer = manufacturer,
            model = model,
            androidVersion = androidVersion,
            resolution = resolution,
            appVersion = appVersion,
            udid = udid
        )
    }

    /**
     * True only for the OTT or PROVIDER service types. For a null user, both comparisons are null
     * == value, which is false, so the result is false.
     */
    private fun User?.isSubscriber(): Boolean {
        return this?.serviceType == ServiceType.OTT
                || this?.serviceType == ServiceType.PROVIDER
    }
}
