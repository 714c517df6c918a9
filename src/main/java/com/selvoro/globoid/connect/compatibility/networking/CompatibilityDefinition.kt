package com.selvoro.globoid.connect.compatibility.networking

/**
 * This class is responsible to build the URL paths of the compatibility endpoints.
 *
 */
internal class CompatibilityDefinition {

    private val baseUrl = StringBuilder("/api/v1/compatibility")

    /**
     * Appends to baseUrl itself and returns that builder, e.g. serviceID 42 gives
     * /api/v1/compatibility/authorize/42.
     */
    fun authorize(serviceID: Int): StringBuilder {
        return baseUrl.append("/authorize/$serviceID")
    }
}
