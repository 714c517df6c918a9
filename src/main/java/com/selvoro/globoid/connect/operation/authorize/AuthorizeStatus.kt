package com.selvoro.globoid.connect.operation.authorize

/** Whether the signed-in user may use a service. */
enum class AuthorizeStatus {
    AUTHORIZED,
    UNAUTHORIZED
}
