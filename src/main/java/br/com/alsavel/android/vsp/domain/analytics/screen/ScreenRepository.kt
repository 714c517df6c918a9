/*
 * Receives screen names from SendScreen so that screen views can be recorded.
 */
package br.com.alsavel.android.vsp.domain.analytics.screen

interface ScreenRepository {
    fun sendScreen(screenName: String)
}
