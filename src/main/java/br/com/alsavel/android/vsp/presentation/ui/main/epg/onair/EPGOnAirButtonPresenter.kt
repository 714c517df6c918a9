/*
 * Hides the on-air button both on any visibility change, whatever its flag, and on click; the view
 * is held weakly.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg.onair

import java.lang.ref.WeakReference

open class EPGOnAirButtonPresenter(view: EPGOnAirButtonView) : EPGOnAirButtonVisibilityListener {

  private val viewRef = WeakReference(view)

  override fun onOnAirVisibilityChanged(isVisible: Boolean) {
    viewRef.get()?.hideEPGOnAirButton()
  }

  fun onClickOnAir() {
    viewRef.get()?.hideEPGOnAirButton()
  }

}
