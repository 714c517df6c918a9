/*
 * Declares send calls for the app's analytics screens, plus a builder that assembles a
 * ScreenSenderImpl. The builder keeps only a weak reference to the activity. build uses that
 * reference to make a CdConnection and a FirebaseTracker, then pairs them with the single
 * MemoryDimensionRepository object, which every sender built here shares.
 */
package com.selvoro.globosatplay.analytics.screen

import android.app.Activity

import com.selvoro.globosatplay.analytics.FirebaseTracker
import com.selvoro.globosatplay.analytics.dimension.cdconnection.CdConnection
import com.selvoro.globosatplay.analytics.dimension.repository.DimensionRepository
import com.selvoro.globosatplay.analytics.dimension.repository.MemoryDimensionRepository

import java.lang.ref.WeakReference

interface ScreenSender {
    fun sendSplashScreen()
    fun sendConnectionlessScreen()
    fun sendLiveScreen()
    fun sendVideoQualityScreen()
    fun sendEpgScreen()
    fun sendEpgDetailsScreen(channelSlug: String, programId: String)
    fun sendExploreScreen()
    fun sendChannelListScreen()
    fun sendSearchScreen()
    fun sendChannelHomeScreen(channelSlug: String)
    fun sendConfigurationScreen()
    fun sendLoginScreen()
    fun sendTitleScreen(titleId: String)
    fun sendVODScreen(videoId: String)
    fun sendHelpScreen()
    fun sendHelpCentralScreen()
    fun sendContactUsScreen()
    fun sendAboutScreen()
    fun sendVersionScreen()
    fun sendLicenseScreen()
    fun sendPrivacyPolicyScreen()
    fun sendTermsOfUseScreen()
    fun sendGeoblockScreen()
    fun sendGeofenceScreen()
    fun sendSeeAllTitlesScreen()
    fun sendMyListScreen()
    fun sendAccountScreen()

    class Builder {

        // Must be set by setActivity before build, otherwise reading it throws
        // UninitializedPropertyAccessException.
        private lateinit var activityRef: WeakReference<Activity>

        fun setActivity(activity: Activity?): Builder {
            // The weak reference does not keep the activity alive, so get() in build returns null
            // if null was passed or the activity was already collected.
            this.activityRef = WeakReference(activity)
            return this
        }

        fun build(): ScreenSender {
            val cdConnection = CdConnection.Builder()
                .setContext(activityRef.get())
                .build()

            // Receives the WeakReference itself rather than the activity it holds.
            val tracker = FirebaseTracker.getInstance(activityRef)
            val repository: DimensionRepository = MemoryDimensionRepository
            return ScreenSenderImpl(tracker, cdConnection, repository)
        }
    }

}
