/*
 * Contract for sending a named analytics event with its key-value parameters.
 */
package br.com.alsavel.android.vsp.domain.analytics

interface FacebookRepository {

    fun sendEvent(eventName: String, params: List<CustomParameter>)
}
