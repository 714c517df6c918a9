/*
 * Suspending contract that opens a metrics session and returns its CreatedSession.
 */
package com.selvoro.globoid.connect.analytics.metrics.service

import com.selvoro.globoid.connect.analytics.metrics.model.CreatedSession

interface CreateMetricsSessionService {
    suspend fun execute(): CreatedSession
}
