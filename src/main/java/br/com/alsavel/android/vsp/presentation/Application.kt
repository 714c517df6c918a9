/*
 * Application subclass that performs process-wide setup once in onCreate and exposes itself
 * through a static INSTANCE. onCreate initialises crash reporting, the player, auth, the Room
 * database, track preferences, remote config, analytics, location updates, AppsFlyer and Facebook
 * events, in that order. Auth.init receives a udid read from
 * com.selvoro.video.player.Player.deviceData. Remote config decides asynchronously whether New
 * Relic starts. The class also holds the NotificationDimension property required by
 * NotificationDimensionRepository.
 */
package br.com.alsavel.android.vsp.presentation

import androidx.multidex.MultiDexApplication

import br.com.alsavel.android.auth.presentation.Auth
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.db.RoomDB
import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.data.manager.cast.tracks.TrackSharedPreferences
import br.com.alsavel.android.vsp.domain.analytics.dimension.notification.NotificationDimension
import br.com.alsavel.android.vsp.domain.analytics.dimension.notification.NotificationDimensionRepository
import br.com.alsavel.android.vsp.domain.gps.check.GPSPermission
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.CheckGPSPermissionFactory
import br.com.alsavel.android.vsp.presentation.ui.appsflyer.AFConversionListener
import br.com.alsavel.android.vsp.presentation.ui.appsflyer.AppsFlyerConversionCallback

import com.appsflyer.AppsFlyerLib
import com.crashlytics.android.Crashlytics
import com.facebook.appevents.AppEventsLogger
import com.facebook.applinks.AppLinkData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.newrelic.agent.android.NewRelic
import com.urbanairship.UAirship

import io.meltaria.player.Player
import io.fabric.sdk.android.Fabric

class Application : MultiDexApplication(), NotificationDimensionRepository {

    /**
     * Nullable and left unset here; it stays null until other code assigns it.
     */
    override var dimension: NotificationDimension? = null

    companion object {
        /**
         * Assigned at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: Application
    }

    override fun onCreate() {
        super.onCreate()
        // Set before the other initialisers, so any of them that read Application.INSTANCE find it
        // assigned.
        INSTANCE = this

        Fabric.with(this, Crashlytics())
        Player.initialize(this)
        Auth.init(this, getString(R.string.auth_product_id), com.selvoro.video.player.Player.deviceData.udid)
        RoomDB.init(this)
        TrackSharedPreferences.initialize(this)
        initFirebaseConfig()
        GaManager.initialize(this, getString(R.string.GA_UA), getString(R.string.GA_UA_UNIFIED))
        // Location updates are turned on only when the permission check returns ACCESSIBLE; any
        // other result disables them.
        val gpsPermission = CheckGPSPermissionFactory.create(this).execute()
        UAirship.shared().locationManager.isLocationUpdatesEnabled = gpsPermission == GPSPermission.ACCESSIBLE
        setUpAppsFlyer()
        registerFacebookEvents()
    }

    private fun initFirebaseConfig() {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // A minimum fetch interval of 0 lets each fetch go to the server instead of returning
        // cached values.
        firebaseRemoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build())

        // These defaults apply until fetched values are activated: New Relic off, and the season
        // key set to the dropdown string resource.
        val defaultMap = HashMap<String, Any>()
        defaultMap[applicationContext.resources.getString(R.string.remote_config_newrelic_key)] = false
        defaultMap[applicationContext.resources.getString(R.string.remote_config_season_key)] = applicationContext.resources.getString(R.string.remote_config_season_dropdown)
        firebaseRemoteConfig.setDefaultsAsync(defaultMap)

        // New Relic starts only inside this success listener, so a failed fetch leaves it off for
        // the current process.
        firebaseRemoteConfig.fetch(0).addOnSuccessListener {
            firebaseRemoteConfig.activate()
            val isNewRelicEnabled = firebaseRemoteConfig.getBoolean(applicationContext.resources.getString(R.string.remote_config_newrelic_key))
            if (isNewRelicEnabled) {
                startNewRelic()
            }
        }
    }

    private fun setUpAppsFlyer() {
        val senderId = getString(R.string.notification_gcm_sender)
        // Deep links found in AppsFlyer conversion data are passed to Navigator for dispatch.
        val listener = AFConversionListener(object : AppsFlyerConversionCallback {
            override fun deeplinkFound(deepLink: String) {
                Navigator(applicationContext).navigateDispatch(deepLink)
            }
        })

        // Runs on the shared AppsFlyerLib instance: first uninstall tracking with the sender id,
        // then init with the dev key and listener, then startTracking.
        AppsFlyerLib.getInstance().apply {
            enableUninstallTracking(senderId)
            init(this@Application.getString(R.string.AF_DEV_KEY), listener, this@Application.applicationContext)
            startTracking(this@Application)
        }
    }

    private fun startNewRelic() {
        NewRelic.withApplicationToken(
                applicationContext.resources.getString(R.string.new_relic_token)
        ).start(this)
    }

    private fun registerFacebookEvents() {
        AppEventsLogger.activateApp(this)
        // The completion handler is empty, so any deferred link data returned is ignored.
        AppLinkData.fetchDeferredAppLinkData(this, { /** no-op **/ })
    }
}
