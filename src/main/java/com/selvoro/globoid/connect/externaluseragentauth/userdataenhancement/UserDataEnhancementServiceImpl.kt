/*
 * Starts a user data enhancement session. It stores the caller's callback, builds the enhancement
 * page URL, wraps that URL in the external endpoint URL, and launches
 * ExternalUserAgentSessionActivity with the result. The callback is stored before the launch
 * because the activity reports to it through ExternalUserAgentSessionResultInstance.
 */
package com.selvoro.globoid.connect.externaluseragentauth.userdataenhancement

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.devices.DevicesConfiguration
import com.selvoro.globoid.connect.externaluseragentauth.ExternalUserAgentSessionResult
import com.selvoro.globoid.connect.externaluseragentauth.session.ExternalUserAgentSessionActivity
import com.selvoro.globoid.connect.externaluseragentauth.session.ExternalUserAgentSessionConstants
import com.selvoro.globoid.connect.externaluseragentauth.session.ExternalUserAgentSessionResultInstance
import com.selvoro.globoid.connect.flow.networking.FlowConfiguration
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

class UserDataEnhancementServiceImpl(private val context: Context, private val globoIDSettings: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings) : UserDataEnhancementService {

    @Throws(UnsupportedEncodingException::class)
    override fun execute(parameters: UserDataEnhancementParameters, result: ExternalUserAgentSessionResult) {
        ExternalUserAgentSessionResultInstance.externalUserAgentSessionResult = result
        // Each field's string form is joined and then lowercased, so fields printing as "A" and
        // "B" give "a, b".
        val requiredDataFormatted = parameters.fields.joinToString(", ").lowercase(Locale.US)
        val baseUrl = FlowConfiguration(globoIDSettings.environment).host()
            .append("/${globoIDSettings.serviceID}#/complemento")
            .append("?required_data=$requiredDataFormatted")

        // Keys and values are encoded here, and the whole URL is encoded again below. A value "a
        // b" therefore becomes "a+b" here and "a%2Bb" in the final URL.
        parameters.additionalParameters.keys.forEach {
            baseUrl.append("&${URLEncoder.encode(it, "UTF-8")}=${URLEncoder.encode(parameters.additionalParameters[it].toString(), "UTF-8")}")
        }

        // Encoding the full inner URL keeps its ?, # and & from splitting the outer query string.
        val encodedUserDataEnhancementUrl = URLEncoder.encode(baseUrl.toString(), "UTF-8")
        // The return URL matches the scheme built in ExternalUserAgentSessionConstants and is
        // appended without encoding.
        val externalUserAgentSessionUrl = DevicesConfiguration(globoIDSettings.environment).externalEndpoint()
            .append("?url=$encodedUserDataEnhancementUrl")
            .append("&return_url=${ExternalUserAgentSessionConstants.userDataEnhancementRedirectUrl}")
            .append("&app_id=${globoIDSettings.appId}")
            .append("&device_token=${globoIDSettings.deviceToken}")
        val intent = Intent(context, ExternalUserAgentSessionActivity::class.java).apply {
            putExtra(ExternalUserAgentSessionConstants.externalUserAgentSession, externalUserAgentSessionUrl.toString())
        }
        ActivityCompat.startActivity(context, intent, null)
    }
}
