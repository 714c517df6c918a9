package com.selvoro.globosatplay.avc.check.entity

/**
 * Enum to indicate the level of urgency of update.
 */
enum class Level {
    UP_TO_DATE, SIMPLE, MEDIUM, CRITICAL, DEATH,
}
