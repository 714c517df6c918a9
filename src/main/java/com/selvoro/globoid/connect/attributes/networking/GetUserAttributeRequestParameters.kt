/*
 * Carries the endpoint URI and glbID for building an attribute GET request.
 */
package com.selvoro.globoid.connect.attributes.networking

import android.net.Uri

data class GetUserAttributeRequestParameters(
    val endpoint: Uri,
    val glbID: String
)
