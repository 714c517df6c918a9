/*
 * Suspending contract that loads the recorded events of one metrics session.
 */
package com.selvoro.globoid.connect.analytics.metrics.service

import com.selvoro.globoid.connect.analytics.metrics.model.SessionEvents

interface FetchEventsService {
    suspend fun execute(sessionId: String): SessionEvents
}
