/*
 * Three access levels whose ordinals run 0 to 2 in declared order.
 */
package com.selvoro.globosatplay.broadcast

enum class AvailableFor {
    ANONYMOUS,
    LOGGED_IN,
    SUBSCRIBER
}
