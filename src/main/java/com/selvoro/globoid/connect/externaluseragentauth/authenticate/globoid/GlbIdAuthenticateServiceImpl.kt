/*
 * Implements sign-in and sign-up for the GlbId mode by opening the login page in
 * GlbIdAuthenticateUserAgentActivity. Each method stores the callback in
 * GlbIDAuthenticateUserAgentResultInstance and builds the endpoint URL for the configured
 * environment and service ID. It appends the return URL, platform, app id, device token and
 * encoded extra parameters. It then starts the activity with the URL in the
 * externalUserAgentSession extra.
 */
package com.selvoro.globoid.connect.externaluseragentauth.authenticate.globoid

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.ActivityCompat

import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.devices.DevicesConfiguration
import com.selvoro.globoid.connect.externaluseragentauth.authenticate.AuthenticateService
import com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect.AuthenticateParameters
import com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect.AuthenticateResult

internal class GlbIdAuthenticateServiceImpl(
    private val context: Context,
    private val globoIDSettings: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings
): AuthenticateService {

    override fun signIn(parameters: AuthenticateParameters, authenticateResult: AuthenticateResult) {
        // This must be set before the activity starts, because the activity reports through this
        // holder and clears it in onDestroy.
        GlbIDAuthenticateUserAgentResultInstance.glbIdUserAgentResult = authenticateResult

        val devicesConfiguration =
            DevicesConfiguration(globoIDSettings.environment)
        val authenticateUrl = devicesConfiguration.signInEndpoint(globoIDSettings.serviceID).apply {
            // The return_url is the app's custom-scheme URL and is appended without encoding.
            append("?return_url=${GlbIdAuthenticateConstants.signIn}")
            append("&platform=android-app")
            append("&app_id=${globoIDSettings.appId}")
            append("&device_token=${globoIDSettings.deviceToken}")
            // Extra keys and values are percent-encoded, so "a b" becomes "a%20b" and cannot split
            // the query.
            parameters.additionalParameters.keys.forEach {
                append("&${Uri.encode(it)}=${Uri.encode(parameters.additionalParameters[it])}")
            }
        }
        val intent = Intent(context, GlbIdAuthenticateUserAgentActivity::class.java)
        intent.putExtra(GlbIdAuthenticateConstants.externalUserAgentSession, authenticateUrl.toString())
        ActivityCompat.startActivity(context, intent, null)
    }

    override fun signUp(parameters: AuthenticateParameters, authenticateResult: AuthenticateResult) {
        // Same order as signIn: store the callback, build the URL, then start the activity.
        GlbIDAuthenticateUserAgentResultInstance.glbIdUserAgentResult = authenticateResult

        val devicesConfiguration =
            DevicesConfiguration(globoIDSettings.environment)
        val authenticateUrl = devicesConfiguration.signUpEndpoint(globoIDSettings.serviceID).apply {
            // Only the endpoint and this return_url differ from signIn.
            append("?return_url=${GlbIdAuthenticateConstants.signUp}")
            append("&platform=android-app")
            append("&app_id=${globoIDSettings.appId}")
            append("&device_token=${globoIDSettings.deviceToken}")
            parameters.additionalParameters.keys.forEach {
                append("&${Uri.encode(it)}=${Uri.encode(parameters.additionalParameters[it])}")
            }
        }
        val intent = Intent(context, GlbIdAuthenticateUserAgentActivity::class.java)
        intent.putExtra(GlbIdAuthenticateConstants.externalUserAgentSession, authenticateUrl.toString())
        ActivityCompat.startActivity(context, intent, null)
    }
}
