/*
 * Lists the outcomes a playback permission check can report.
 */
package com.selvoro.globosatplay.player.canplay

enum class Permission {
    PERMITTED,
    REQUIRES_FREE_USER,
    REQUIRES_SUBSCRIBER_USER,
    PARENTAL_CONTROL_BLOCK,
    PENDENCIES_FOUND,
}
