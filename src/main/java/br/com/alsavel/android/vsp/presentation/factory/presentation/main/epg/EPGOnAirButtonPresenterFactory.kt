/*
 * Chooses the EPG on-air button presenter for a fragment according to its device type.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.main.epg

import br.com.alsavel.android.vsp.presentation.isTablet
import br.com.alsavel.android.vsp.presentation.ui.main.epg.EPGFragment
import br.com.alsavel.android.vsp.presentation.ui.main.epg.onair.EPGOnAirButtonPresenter
import br.com.alsavel.android.vsp.presentation.ui.main.epg.onair.EPGOnAirButtonTabletPresenter

class EPGOnAirButtonPresenterFactory {

    companion object {
        fun create(
            fragment: EPGFragment
        ): EPGOnAirButtonPresenter {
            // Tablets get EPGOnAirButtonTabletPresenter and everything else gets the base class;
            // the declared return type requires the tablet class to be a subtype of
            // EPGOnAirButtonPresenter.
            return if (fragment.isTablet()) {
                EPGOnAirButtonTabletPresenter(fragment)
            } else {
                EPGOnAirButtonPresenter(fragment)
            }
        }
    }
}
