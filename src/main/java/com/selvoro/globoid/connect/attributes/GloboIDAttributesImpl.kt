/*
 * Reads and writes a user's attributes on behalf of the account stored by AccountService. Both
 * public methods first fetch the stored tokens and then need their glbId. A missing account or a
 * missing glbId ends with a NotAuthenticatedException passed to the callback. Otherwise a fresh
 * HTTP client and service are built for each call, and the service delivers the result.
 */
package com.selvoro.globoid.connect.attributes

import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.attributes.model.GloboIDAttributesSettings
import com.selvoro.globoid.connect.attributes.model.GloboIDUserAttribute
import com.selvoro.globoid.connect.attributes.service.getuserattributes.GetUserAttributesParameters
import com.selvoro.globoid.connect.attributes.service.getuserattributes.GetUserAttributesServiceImpl
import com.selvoro.globoid.connect.attributes.service.saveuserattributes.SaveUserAttributeParameters
import com.selvoro.globoid.connect.attributes.service.saveuserattributes.SaveUserAttributeServiceImpl
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.client.HttpClientImpl
import com.selvoro.globoid.connect.model.GloboIdConnectTokens
import com.selvoro.globoid.connect.oauth.exception.NotAuthenticatedException

/**
 * Implementation of Attributes manager
 */
class GloboIDAttributesImpl(
    private val accountService: AccountService,
    private val settings: GloboIdConnectSettings,
    private val globoIDAttributesSettings: GloboIDAttributesSettings): GloboIDAttributes {

    override fun getUserAttributes(callback: (Result<List<GloboIDUserAttribute>>) -> Unit) {
        // A failed token lookup is treated as no account at all: getOrNull() discards its error,
        // and the caller receives a NotAuthenticatedException.
        accountService.getGloboTokensFromAccount { account ->
            account.getOrNull()?.let { account ->
                processGetUserAttributes(account, callback)
            } ?: run {
                callback(Result.failure(NotAuthenticatedException()))
            }
        }
    }

    private fun processGetUserAttributes(account: GloboIdConnectTokens, callback: (Result<List<GloboIDUserAttribute>>) -> Unit) {
        // An account without a glbId cannot be queried, so it is reported as not authenticated
        // rather than as a request error.
        account.glbId?.let { glbId ->
            val httpClient = HttpClientImpl()
            // The read service gets a new settings object built from the connect environment and
            // the configured client ID, while the save path below passes globoIDAttributesSettings
            // as it is.
            val getUserAttributes = GetUserAttributesServiceImpl(httpClient = httpClient,
                settings = GloboIDAttributesSettings(settings.environment, globoIDAttributesSettings.clientID))

            val params = GetUserAttributesParameters(glbID = glbId )
            // The caller's callback goes to the service unchanged, so both results and errors come
            // straight from GetUserAttributesServiceImpl.
            getUserAttributes.execute(parameters = params, callback = callback)

        } ?: run {
            callback(Result.failure(NotAuthenticatedException()))
        }

    }

    override fun saveUserAttributes(userAttribute: GloboIDUserAttribute, callback: (Result<Unit>) -> Unit) {
        accountService.getGloboTokensFromAccount { account ->
            account.getOrNull()?.let { account ->
                processSaveUserAttributes(userAttribute, account, callback)
            } ?: run {
                callback(Result.failure(NotAuthenticatedException()))
            }
        }
    }

    private fun processSaveUserAttributes(userAttribute: GloboIDUserAttribute, account: GloboIdConnectTokens, callback: (Result<Unit>) -> Unit) {
        account.glbId?.let { glbId ->
            val httpClient = HttpClientImpl()
            val saveUserAttributeService = SaveUserAttributeServiceImpl(httpClient = httpClient,
                settings = globoIDAttributesSettings)

            // The client ID comes from the attributes settings and the glbId from the stored
            // account; the attribute is passed through as given.
            val params = SaveUserAttributeParameters(clientID = globoIDAttributesSettings.clientID , glbID = glbId,
                userAttribute = userAttribute)

            saveUserAttributeService.execute(params, callback)
        } ?: run {
            callback(Result.failure(NotAuthenticatedException()))
        }
    }
}
