/*
 * Wraps the screen name that SendScreen passes on to ScreenRepository.
 */
package br.com.alsavel.android.vsp.domain.analytics.screen

data class Screen(val name: String)
