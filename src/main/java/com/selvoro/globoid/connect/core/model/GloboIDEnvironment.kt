package com.selvoro.globoid.connect.core.model

/**
 * The sign-in server environment; its name picks the hosts of the configurations.
 */
enum class GloboIDEnvironment {
    DEV,
    QA,
    PROD
}
