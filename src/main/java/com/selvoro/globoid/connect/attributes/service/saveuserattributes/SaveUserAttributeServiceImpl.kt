/*
 * Saves one user attribute. execute builds a request whose endpoint follows the environment in
 * settings, while the client id, glbID and attribute come from the caller's parameters. It then
 * sends the request through the injected HttpClient, with the caller's callback wrapped in
 * SaveUserAttributeCallback.
 */
package com.selvoro.globoid.connect.attributes.service.saveuserattributes

import com.selvoro.globoid.connect.attributes.model.GloboIDAttributesSettings
import com.selvoro.globoid.connect.attributes.networking.AttributesConfiguration
import com.selvoro.globoid.connect.attributes.networking.SaveUserAttributeRequest
import com.selvoro.globoid.connect.attributes.networking.SaveUserAttributeRequestParameters
import com.selvoro.globoid.connect.core.networking.client.HttpClient

/** Saves one attribute of the user on the attributes server. */
internal class SaveUserAttributeServiceImpl(
    private val httpClient: HttpClient,
    private val settings: GloboIDAttributesSettings
) {
    fun execute(parameters: SaveUserAttributeParameters, callback: (Result<Unit>) -> Unit) {
        // The endpoint depends on settings.environment; the client id is read from parameters, not
        // from settings.
        val request = SaveUserAttributeRequest.build(
            SaveUserAttributeRequestParameters(
                AttributesConfiguration(settings.environment).attributeEndpoint(),
                parameters.clientID,
                parameters.glbID,
                parameters.userAttribute
            )
        )
        // The caller's callback gets the outcome only through SaveUserAttributeCallback, which is
        // handed to the client.
        httpClient.request(request, SaveUserAttributeCallback(callback))
    }
}
