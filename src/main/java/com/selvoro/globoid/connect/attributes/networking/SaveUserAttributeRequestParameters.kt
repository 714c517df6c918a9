/*
 * Carries what a save request needs: the target endpoint, the client ID for the header, the glbID
 * and the attribute.
 */
package com.selvoro.globoid.connect.attributes.networking

import android.net.Uri
import com.selvoro.globoid.connect.attributes.model.GloboIDUserAttribute

data class SaveUserAttributeRequestParameters(
    val endpoint: Uri,
    val clientID: String,
    val glbID: String,
    val attribute: GloboIDUserAttribute
)
