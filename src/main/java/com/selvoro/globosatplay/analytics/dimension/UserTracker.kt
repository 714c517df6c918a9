/*
 * Contract for a suspending lookup of an anonymous identifier string.
 */
package com.selvoro.globosatplay.analytics.dimension

interface UserTracker {
    suspend fun getAnonymousId(): String
}
