/*
 * Holds the intent extra key and the GlbId sign-in and sign-up return URLs. Both URLs use the
 * scheme built from the app id.
 */
package com.selvoro.globoid.connect.externaluseragentauth.authenticate.globoid

import com.selvoro.globoid.connect.core.GloboIdSettingsInstance

internal class GlbIdAuthenticateConstants {
    companion object {
        const val externalUserAgentSession = "externalUserAgentSession"
        private val BASE_PATH = "globoid-sdk-connect.${GloboIdSettingsInstance.globoIdSettings.appId}"
        val signIn = "${BASE_PATH}://glbid-sign-in"
        val signUp = "${BASE_PATH}://glbid-sign-up"
    }
}
