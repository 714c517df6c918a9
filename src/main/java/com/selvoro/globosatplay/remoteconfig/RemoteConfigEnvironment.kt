/*
 * Names the two environments a remote config manager can be built for.
 */
package com.selvoro.globosatplay.remoteconfig

enum class RemoteConfigEnvironment {
    DEBUG,
    PROD
}
