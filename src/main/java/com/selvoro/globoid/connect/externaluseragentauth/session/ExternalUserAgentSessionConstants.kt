package com.selvoro.globoid.connect.externaluseragentauth.session

import com.selvoro.globoid.connect.core.GloboIdSettingsInstance

class ExternalUserAgentSessionConstants {
    companion object {
        const val externalUserAgentSession = "externalUserAgentSession"
        /**
         * Read once, when the companion is first initialized, so later changes to appId do not
         * reach these URLs.
         */
        private val BASE_PATH = "globoid-sdk-connect.${GloboIdSettingsInstance.globoIdSettings.appId}"
        val deviceActivationRedirectUrl = "$BASE_PATH://activation"
        val userDataEnhancementRedirectUrl = "$BASE_PATH://user-data-enhancement"
        val provisioningRedirectUrl = "$BASE_PATH://provisioning"
    }
}
