/*
 * Enumerates the three access levels a video can be marked as open to.
 */
package com.selvoro.globosatplay.videoentity

enum class AvailableFor {
    ANONYMOUS, LOGGED_IN, SUBSCRIBER
}
