package com.selvoro.globoid.connect.core.model

import android.net.Uri
import com.selvoro.globoid.connect.analytics.horizon.HorizonAnalyticsService

/**
 * The app's settings for the library. The device token arrives later, from the messaging
 * service; the Horizon service is set by GloboIDConnect.initialize.
 */
class GloboIdConnectSettings(
    val appId: String,
    val product: GloboIdProductSettings,
    val serviceID: Int,
    val clientID: String,
    val redirectUri: Uri,
    val environment: GloboIDEnvironment = GloboIDEnvironment.PROD
) {
    var deviceToken: String? = null

    lateinit var horizonAnalyticsService: HorizonAnalyticsService
}
