/*
 * Builds a devices-endpoint URL that wraps a provisioning page, then opens it in
 * ExternalUserAgentSessionActivity. The inner page URL depends on the environment: LOGIN uses the
 * flow host with /provisionamento/{id}, and GSATMULTI uses the GSAT multi host with
 * /providers/{id}. The caller's parameters are added to it as a query string. The whole inner URL
 * is then URL-encoded into the outer url parameter, alongside the return URL, app id and device
 * token.
 */
package com.selvoro.globoid.connect.externaluseragentauth.provision

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.ActivityCompat

import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.devices.DevicesConfiguration
import com.selvoro.globoid.connect.externaluseragentauth.ExternalUserAgentSessionResult
import com.selvoro.globoid.connect.externaluseragentauth.session.ExternalUserAgentSessionActivity
import com.selvoro.globoid.connect.externaluseragentauth.session.ExternalUserAgentSessionConstants
import com.selvoro.globoid.connect.externaluseragentauth.session.ExternalUserAgentSessionResultInstance
import com.selvoro.globoid.connect.flow.networking.FlowConfiguration
import com.selvoro.globoid.connect.gsatmulti.networking.GsatMultiConfiguration

import java.net.URLEncoder

class ProvisioningServiceImpl(
    private val context: Context,
    private val globoIDSettings: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings
) : ProvisioningService {

    override fun execute(
        parameters: ProvisioningParameters,
        result: ExternalUserAgentSessionResult
    ) {
        // This is set before the activity starts, so the shared holder refers to this call's
        // result; a later execute call overwrites it.
        ExternalUserAgentSessionResultInstance.externalUserAgentSessionResult = result

        val host = when (parameters.environment) {
            ProvisioningEnvironment.LOGIN -> FlowConfiguration(globoIDSettings.environment)
                .host()
                .append("/provisionamento/${parameters.serviceID}")
                .toString()
            ProvisioningEnvironment.GSATMULTI -> GsatMultiConfiguration(globoIDSettings.environment)
                .host()
                .append("/providers/${parameters.serviceID}")
                .toString()
        }

        // Uri.Builder encodes each key and value itself. For example, serviceID 42 on LOGIN with
        // {a: b} yields an inner URL ending in /provisionamento/42?a=b.
        val uriBuilder = Uri.parse(host).buildUpon()
        for (key in parameters.additionalParameters.keys) {
            uriBuilder.appendQueryParameter(key, parameters.additionalParameters[key])
        }

        // Encoding the whole inner URL keeps its '?' and '&' from merging into the outer query.
        // For example, '?a=b' becomes '%3Fa%3Db'.
        val urlEncodedHost = URLEncoder.encode(uriBuilder.build().toString(), "UTF-8")

        val devicesUrl = DevicesConfiguration(globoIDSettings.environment).externalEndpoint()
        devicesUrl.append("?url=$urlEncodedHost")
        devicesUrl.append("&return_url=${ExternalUserAgentSessionConstants.provisioningRedirectUrl}")
        devicesUrl.append("&app_id=${globoIDSettings.appId}")
        devicesUrl.append("&device_token=${globoIDSettings.deviceToken}")

        // Only LOGIN adds the platform parameter; GSATMULTI URLs end at device_token.
        if (parameters.environment == ProvisioningEnvironment.LOGIN) {
            devicesUrl.append("&platform=android-app")
        }

        val intent = Intent(context, ExternalUserAgentSessionActivity::class.java)
        intent.putExtra("externalUserAgentSession", devicesUrl.toString())
        ActivityCompat.startActivity(context, intent, null)
    }
}
