/*
 * Carries the glbID that an attributes lookup uses for its endpoint and request.
 */
package com.selvoro.globoid.connect.attributes.service.getuserattributes

internal data class GetUserAttributesParameters(val glbID: String)
