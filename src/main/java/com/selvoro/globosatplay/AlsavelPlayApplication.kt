/*
 * Sets up the app's SDKs and managers once per process in Application.onCreate and records app
 * metadata in shared preferences. Firebase is initialized first. The Horizon client is configured
 * before initGloboAuth, which fetches it with HorizonClient.get. The remaining steps call
 * singletons or builders. They are followed by writes of the version name, version code, product
 * number and deep-link schema into one preferences file, then the share flag, the info-docs
 * injection and app review setup.
 */
package com.selvoro.globosatplay

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication

import com.selvoro.globosatplay.account.infodocs.InfoDocsInjection
import com.selvoro.globosatplay.advertisement.AdManager
import com.selvoro.globosatplay.analytics.FirebaseTracker
import com.selvoro.globosatplay.analytics.GATracker
import com.selvoro.globosatplay.app_review.AppReviewManager
import com.selvoro.globosatplay.authentication.AuthConfig
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.chromecast.Chromecast
import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.main.faq.AlsavelInfoDocs
import com.selvoro.globosatplay.performance.loadtime.LoadTimeMetter
import com.selvoro.globosatplay.remoteconfig.RemoteConfigEnvironment
import com.selvoro.globosatplay.remoteconfig.RemoteConfigManager
import com.selvoro.globosatplay.room.RoomDB
import com.selvoro.globosatplay.subscriber_club.SubscriberClub
import com.selvoro.horizonclient.HorizonClient
import com.selvoro.horizonclient.config.HorizonEnvironment
import com.selvoro.nativesdk.core.di.LGPDBannerSDK
import com.selvoro.playkit.commons.isTablet
import com.selvoro.playground.globoauth.Services
import com.google.firebase.FirebaseApp

import io.meltaria.player.Player

class AlsavelPlayApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        // Runs before the trackers and services set up below, so initFirebaseAnalytics and later
        // steps find the default FirebaseApp already created.
        FirebaseApp.initializeApp(this)
        // Lets AppCompat inflate vector drawables from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        RoomDB.init(this)
        Player.initialize(this)
        initGA()
        initHorizonClient()
        initGloboAuth()
        initJarvis()
        initFirebaseAnalytics()
        initLoadTimePerformance()
        initAdManager()
        Chromecast.initialize(context = this)
        LGPDBannerSDK.init(this)
        SubscriberClub.initialize(this)
        setupAppVersion()
        setupAppSchema()
        initRemoteConfig()
        featuresEnabling()
        InfoDocsInjection.inject(AlsavelInfoDocs())
        initAppReview()
    }

    private fun initAppReview() {
        AppReviewManager.init(this)
    }

    private fun featuresEnabling() {
        // Turns on the process-wide ShareEnabling flag, which otherwise stays false.
        ShareEnabling.isEnabled = true
    }

    private fun initRemoteConfig() {
        RemoteConfigManager.init(
            remoteConfigEnvironment = RemoteConfigEnvironment.PROD,
        )
    }

    private fun initJarvis() {
        // Passes whether the device is a tablet and a Scale built from the display density, for
        // example a density of 2.0 on a 320 dpi screen.
        Jarvis.init(
            tenant = "YOUR_JARVIS_APP_ID",
            isTablet = applicationContext.isTablet(),
            scale = Scale.from(density = applicationContext.resources.displayMetrics.density),
            versionName = "6.7.1",
        )
    }

    private fun initLoadTimePerformance() {
        LoadTimeMetter.instance.start()
    }

    private fun initFirebaseAnalytics() {
        FirebaseTracker.init(this)
    }

    private fun initGA() {
        // The tracking ID comes from the GA_UA string resource.
        GATracker.init(this, getString(R.string.GA_UA))
    }

    private fun initAdManager() {
        AdManager.Builder().build().init(this)
    }

    private fun initGloboAuth() {
        // Services takes the free and provider service IDs plus a map from each OTT service ID to
        // its provider service ID, here two such pairs.
        AuthManager.instance.init(
            context = this,
            authConfig =
            AuthConfig(
                appId = "YOUR_AUTH_CLIENT_NAME",
                clientId = getString(R.string.cliend_id),
                service = Services(
                    getString(R.string.free_service_id),
                    getString(R.string.provider_service_id),
                    mapOf(
                        getString(R.string.combate_ott_service_id) to getString(R.string.combate_provider_service_id),
                        getString(R.string.premiere_ott_service_id) to getString(R.string.premiere_provider_service_id),
                    ),
                ),
                redirectUri = getString(R.string.redirect_uri),
            ),
            horizonClient = HorizonClient.get(app = this),
        )
    }

    private fun initHorizonClient() {
        HorizonClient.useSettings(
            app = this,
            assetName = "alsavel",
            env = HorizonEnvironment.PROD,
        )
    }

    private fun setupAppVersion() {
        // Mode 0 equals Context.MODE_PRIVATE, so the file is readable only by this app.
        val sharedPref = getSharedPreferences(
            getString(R.string.shared_preference_key),
            SHARED_PREFERENCE_PRIVATE_MODE
        )
        with(sharedPref.edit()) {
            putString(
                getString(R.string.shared_preference_app_version),
                "6.7.1"
            )
            putInt(
                getString(R.string.shared_preference_app_version_code),
                207
            )
            putInt(getString(R.string.avc_product), AVC_PRODUCT)
            // apply commits in memory at once and writes to disk asynchronously, so onCreate does
            // not wait on file I/O.
            apply()
        }
    }

    private fun setupAppSchema() {
        // Uses the same preferences file as setupAppVersion and adds the deep-link schema key to
        // it.
        getSharedPreferences(
            getString(R.string.shared_preference_key),
            SHARED_PREFERENCE_PRIVATE_MODE,
        ).edit()
            .putString(getString(R.string.shared_preference_app_deeplink_schema), DEEPLINK_SCHEMA)
            .apply()
    }

    companion object {
        private const val DEEPLINK_SCHEMA = "AlsavelPlayApp://"
        private const val SHARED_PREFERENCE_PRIVATE_MODE = 0
        /**
         * Stored under the avc_product key by setupAppVersion.
         */
        private const val AVC_PRODUCT = 9
    }
}
