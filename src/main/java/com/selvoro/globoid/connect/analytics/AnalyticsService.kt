/*
 * Declares four parameterless tracking calls for hits, errors, screen views and successes.
 */
package com.selvoro.globoid.connect.analytics

interface AnalyticsService {
    fun trackHit()
    fun trackError()
    fun trackScreenView()
    fun trackSuccess()
}
