/*
 * Outcome of a completed authorization check; UNAUTHORIZED comes from HTTP 401.
 */
package com.selvoro.globoid.connect.compatibility.service.authorize

enum class CompatibilityAuthorizeResponse {
    AUTHORIZED,
    UNAUTHORIZED
}
