/*
 * Destination for analytics events; SendEvent passes every built Event to send.
 */
package br.com.alsavel.android.vsp.domain.analytics.event

interface EventRepository {
    fun send(event: Event)

}
