/*
 * Screen side that presenters drive to show or hide the on-air button.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg.onair

interface EPGOnAirButtonView {

  fun showEPGOnAirButton()

  fun hideEPGOnAirButton()

}
