package com.selvoro.globoid.connect.devices.service.validator

import android.net.Uri

/**
 * @param endpoint a Uri request that identifies a resource
 */
internal data class EmailValidatorRequestParameters(
    val endpoint: Uri,
)
