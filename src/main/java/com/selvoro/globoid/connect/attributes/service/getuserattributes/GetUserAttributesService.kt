/*
 * Callback-based read of the user's attributes for the given parameters; the list or the failure
 * arrives wrapped in a Result.
 */
package com.selvoro.globoid.connect.attributes.service.getuserattributes

import com.selvoro.globoid.connect.attributes.model.GloboIDUserAttribute

internal interface GetUserAttributesService {
    fun execute(parameters: GetUserAttributesParameters, callback: (Result<List<GloboIDUserAttribute>>) -> Unit)
}
