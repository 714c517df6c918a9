/*
 * Groups the client ID, glbID and the single attribute that one save request needs.
 */
package com.selvoro.globoid.connect.attributes.service.saveuserattributes

import com.selvoro.globoid.connect.attributes.model.GloboIDUserAttribute

internal data class SaveUserAttributeParameters(
    val clientID: String,
    val glbID: String,
    val userAttribute: GloboIDUserAttribute
)
