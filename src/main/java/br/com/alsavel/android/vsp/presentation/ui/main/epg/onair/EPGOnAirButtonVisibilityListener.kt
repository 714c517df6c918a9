/*
 * Callback carrying a visibility flag that on-air button presenters react to.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg.onair

interface EPGOnAirButtonVisibilityListener {

  fun onOnAirVisibilityChanged(isVisible: Boolean)

}
