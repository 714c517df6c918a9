/*
 * Builds the SplashController for a SplashActivity, acting as its SplashController.Factory. make
 * reads the app version code, version name, product number and deeplink schema from the activity's
 * private shared preferences, falling back to the constants in the companion object. It then
 * creates the analytics senders, the deeplink router and an AVC checker, and takes the auth,
 * remote config and app review singletons. Everything is passed positionally into the controller.
 * SplashActivity calls make from onCreate, once its layout is set.
 */
package com.selvoro.globosatplay.splash

import android.content.Context
import android.content.Intent
import com.selvoro.globosatplay.analytics.dimension.DimensionSetter
import com.selvoro.globosatplay.analytics.dimension.cdappversion.CDAppVersion
import com.selvoro.globosatplay.analytics.dimension.cdclientid.CDClientId
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.app_review.AppReviewManager
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.avc.check.AVC
import com.selvoro.globosatplay.core.contracts.SplashNavigator
import com.selvoro.globosatplay.core.service.RetrofitServiceFactory
import com.selvoro.globosatplay.deeplink.DeeplinkRouter
import com.selvoro.globosatplay.remoteconfig.RemoteConfigManager
import com.selvoro.globosatplay.splash.navigator.Navigator
import com.selvoro.globosatplay.splash.view.SplashActivity
import java.lang.ref.WeakReference

internal class SplashInjection(
    activity: SplashActivity,
    private val splashNavigator: SplashNavigator
) : SplashController.Factory {

    /**
     * The activity is held weakly, and make dereferences it with !!, so make must run while the
     * activity is alive; otherwise the call throws a NullPointerException.
     */
    private val activityRef = WeakReference(activity)

    override fun make(): SplashController {
        val activity = activityRef.get()
        // The preferences file name comes from a string resource and is opened with MODE_PRIVATE,
        // so only this app can read or write it.
        val sharedPreferences = activity?.getSharedPreferences(
            activity.getString(R.string.shared_preference_key),
            SHARED_PREFERENCE_PRIVATE_MODE
        )
        val navigator = Navigator.make(activity!!)

        // A missing key yields the default, so a fresh install reports version code 1, version
        // name "1.0" and product 1.
        val appVersionCode = sharedPreferences?.getInt(
                activity.getString(R.string.shared_preference_app_version_code), DEFAULT_VERSION_CODE
            ) ?: DEFAULT_VERSION_CODE
        val appVersion = sharedPreferences?.getString(
                activity.getString(R.string.shared_preference_app_version), DEFAULT_VERSION_NAME
            ) ?: DEFAULT_VERSION_NAME
        val avcProduct = sharedPreferences?.getInt(
                activity.getString(R.string.avc_product), DEFAULT_AVC_PRODUCT
            ) ?: DEFAULT_AVC_PRODUCT

        val eventSender = EventSender.Builder()
            .setActivity(activity)
            .build()

        val screenSender = ScreenSender.Builder()
            .setActivity(activity)
            .build()

        val dimensionSetter = DimensionSetter.Factory.make()

        val cdAppVersion = CDAppVersion.Factory.make()
        val cdClientId = CDClientId.Factory.make()

        val deeplinkSchema = sharedPreferences?.getString(
                activity.getString(R.string.shared_preference_app_deeplink_schema),
                DEFAULT_DEEPLINK_SCHEMA
            ) ?: DEFAULT_DEEPLINK_SCHEMA
        // The router receives the scheme read from preferences, or DEFAULT_DEEPLINK_SCHEMA,
        // together with the fixed share scheme.
        val deeplinkRouter = DeeplinkRouter.Factory.make(deeplinkSchema, DEFAULT_SHARE_DEEPLINK_SCHEMA)
        val deepLink = getDeepLink(activity.intent)

        val authManager = AuthManager.instance

        val avc = AVC.Builder()
            .setRetrofitFactory(RetrofitServiceFactory)
            .build()

        val remoteConfigManager = RemoteConfigManager.instance

        val appReviewManager = AppReviewManager.instance

        // The arguments are positional and must match SplashController's constructor order; the
        // activity fills both of the first two parameters.
        return SplashController(
            activity,
            activity,
            splashNavigator,
            navigator,
            appVersionCode,
            appVersion,
            avcProduct,
            avc,
            authManager,
            screenSender,
            eventSender,
            dimensionSetter,
            cdAppVersion,
            cdClientId,
            deeplinkRouter,
            deepLink,
            remoteConfigManager,
            appReviewManager
        )
    }

    /**
     * Returns the launching intent's data URI as text, or null when the activity was started
     * without data, such as from the launcher.
     */
    private fun getDeepLink(intent: Intent): String? {
        val uri = intent.data
        return uri?.toString()
    }

    companion object {

        private const val SHARED_PREFERENCE_PRIVATE_MODE = Context.MODE_PRIVATE

        /**
         * These fallbacks are used only when preferences lack the matching key.
         */
        private const val DEFAULT_VERSION_CODE = 1
        private const val DEFAULT_VERSION_NAME = "1.0"
        private const val DEFAULT_AVC_PRODUCT = 1
        private const val DEFAULT_DEEPLINK_SCHEMA = "StreamingApp://"
        private const val DEFAULT_SHARE_DEEPLINK_SCHEMA = "https://channels.example/"
    }
}
