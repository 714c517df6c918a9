/*
 * The three outcomes DeeplinkRouterImpl picks from a deeplink's path segments.
 */
package com.selvoro.globosatplay.deeplink

enum class DeeplinkDestination {
    HOME,
    EPG,
    VIDEO
}
