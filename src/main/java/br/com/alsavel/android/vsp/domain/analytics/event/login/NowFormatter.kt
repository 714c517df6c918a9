/*
 * Contract that turns the current moment into a string for a format.
 */
package br.com.alsavel.android.vsp.domain.analytics.event.login

interface NowFormatter {
    fun formatNow(format: String): String
}
