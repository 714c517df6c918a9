/*
 * Tablet variant: shows the on-air button when the flag is true and hides it when false, while
 * clicks still hide it through the parent.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg.onair

import java.lang.ref.WeakReference

class EPGOnAirButtonTabletPresenter(view: EPGOnAirButtonView) : EPGOnAirButtonPresenter(view) {

  private val viewRef = WeakReference(view)

  override fun onOnAirVisibilityChanged(isVisible: Boolean) {
    if (isVisible) {
      viewRef.get()?.showEPGOnAirButton()
    } else {
      viewRef.get()?.hideEPGOnAirButton()
    }
  }

}
