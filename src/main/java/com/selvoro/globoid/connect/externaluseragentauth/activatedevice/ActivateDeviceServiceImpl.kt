/*
 * Starts the device-activation flow in an external browser session. It first stores the caller's
 * result callback in the shared ExternalUserAgentSessionResultInstance holder. It then builds the
 * activation URL for the configured environment, adding the redirect URI, app id, device token,
 * platform and any extra parameters. Finally it launches ExternalUserAgentSessionActivity with
 * that URL as a string extra.
 */
package com.selvoro.globoid.connect.externaluseragentauth.activatedevice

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

internal class ActivateDeviceServiceImpl(
    private val context: Context,
    private val globoIDSettings: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings
): ActivateDeviceService {

    override fun execute(
        additionalParameters: Map<String, String>,
        result: ExternalUserAgentSessionResult
    ) {
        // The holder keeps a single callback, so a second execute call replaces the one stored by
        // the first.
        ExternalUserAgentSessionResultInstance.externalUserAgentSessionResult = result

        val deviceAuthorizationGrantConfiguration =
            DeviceAuthorizationGrantConfiguration(globoIDSettings.environment)
        // The first parameter begins with '?', so the base activation URL is expected to carry no
        // query of its own. Only the extra keys and values go through Uri.encode; the fixed values
        // are inserted as they are.
        val activateUrl = deviceAuthorizationGrantConfiguration.activateUrl.apply {
            append("?redirect_uri=${ExternalUserAgentSessionConstants.deviceActivationRedirectUrl}")
            append("&app_id=${globoIDSettings.appId}")
            append("&device_token=${globoIDSettings.deviceToken}")
            append("&platform=android-app")
            additionalParameters.keys.forEach {
                // Keys come from the map itself, so the lookup always finds a value. For example,
                // {"a b": "x&y"} appends "&a%20b=x%26y".
                append("&${Uri.encode(it)}=${Uri.encode(additionalParameters[it])}")
            }
        }
        val intent = Intent(context, ExternalUserAgentSessionActivity::class.java)
        // The extra key is written as a literal here. The GlbId flow reads the same text through
        // GlbIdAuthenticateConstants.externalUserAgentSession.
        intent.putExtra("externalUserAgentSession", activateUrl.toString())
        ActivityCompat.startActivity(context, intent, null)
    }
}
