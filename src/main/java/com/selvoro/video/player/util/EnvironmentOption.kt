package com.selvoro.video.player.util

/**
 * The option that names the environment (production, dev, test, internal, internalDev).
 */
enum class EnvironmentOption(val value: String) {
    ENVIRONMENT("environment")
}
