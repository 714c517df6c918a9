/*
 * Builds the device auto-activation URL for the configured environment and opens it in
 * ExternalUserAgentSessionActivity. The URL carries the redirect URL, app id, device token,
 * platform, user code and any caller-supplied query parameters. The result callback is placed in a
 * shared holder before the activity starts.
 */
package com.selvoro.globoid.connect.externaluseragentauth.autoactivatedevice

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.ActivityCompat

import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.deviceAuthorizationGrant.DeviceAuthorizationGrantConfiguration
import com.selvoro.globoid.connect.externaluseragentauth.ExternalUserAgentSessionResult
import com.selvoro.globoid.connect.externaluseragentauth.session.ExternalUserAgentSessionActivity
import com.selvoro.globoid.connect.externaluseragentauth.session.ExternalUserAgentSessionConstants
import com.selvoro.globoid.connect.externaluseragentauth.session.ExternalUserAgentSessionResultInstance

class AutoActivateDeviceServiceImpl(
    private val context: Context,
    private val globoIDSettings: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings
) : AutoActivateDeviceService {
    override fun execute(
        userCode: String,
        additionalParameters: Map<String, String>,
        result: ExternalUserAgentSessionResult
    ) {
        // This is set before the activity is launched, so the holder refers to this call's result;
        // a later execute call replaces it.
        ExternalUserAgentSessionResultInstance.externalUserAgentSessionResult = result

        val autoActiveURL = DeviceAuthorizationGrantConfiguration(globoIDSettings.environment).autoActivateURL

        // The query string opens with '?' here, so the configured autoActivateURL must not already
        // contain a query.
        autoActiveURL.append("?redirect_uri=${ExternalUserAgentSessionConstants.deviceActivationRedirectUrl}")
        autoActiveURL.append("&app_id=${(globoIDSettings.appId)}")
        autoActiveURL.append("&device_token=${globoIDSettings.deviceToken}")
        autoActiveURL.append("&platform=android-app")
        autoActiveURL.append("&code=$userCode")

        // Extra keys and values are URI-encoded. They follow the fixed parameters in the map's
        // iteration order.
        for (key in additionalParameters.keys) {
            autoActiveURL.append("&${Uri.encode(key)}=${Uri.encode(additionalParameters[key])}")
        }

        val intent = Intent(context, ExternalUserAgentSessionActivity::class.java)
        // The finished URL reaches the activity only through the externalUserAgentSession extra.
        intent.putExtra("externalUserAgentSession", autoActiveURL.toString())
        ActivityCompat.startActivity(context, intent, null)
    }
}
