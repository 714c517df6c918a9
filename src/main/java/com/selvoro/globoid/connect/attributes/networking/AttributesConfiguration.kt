/*
 * Builds attribute service URIs for an environment: PROD uses the production host, and every other
 * environment uses an internal host named by its lowercased name.
 */
package com.selvoro.globoid.connect.attributes.networking

import android.net.Uri
import com.selvoro.globoid.connect.core.model.GloboIDEnvironment

class AttributesConfiguration(environment: GloboIDEnvironment) {
    /**
     * Because this is a lambda, each call yields a fresh StringBuilder, so appending a path never
     * carries over into later URIs.
     */
    var host = {
        when (environment) {
            GloboIDEnvironment.PROD -> StringBuilder("https://attributes.example")
            else -> StringBuilder("https://attributes.${environment.name.lowercase()}.internal.example")
        }
    }
    fun attributeEndpoint(glbID: String): Uri = Uri.parse(host().append("/v1/attribute/glbid/$glbID").toString())
    fun attributeEndpoint(): Uri = Uri.parse(host().append("/v1/attribute/glbid").toString())
}
