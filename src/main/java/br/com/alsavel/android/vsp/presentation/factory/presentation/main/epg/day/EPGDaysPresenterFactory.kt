/*
 * Builds the EPG days presenter by pairing the given fragment with the use case that
 * ShowEpgDaysFactory supplies.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.main.epg.day

import br.com.alsavel.android.vsp.presentation.factory.domain.epg.ShowEpgDaysFactory
import br.com.alsavel.android.vsp.presentation.ui.main.epg.EPGFragment
import br.com.alsavel.android.vsp.presentation.ui.main.epg.day.EPGDaysPresenter

class EPGDaysPresenterFactory {
	companion object {
		/**
		 * Takes the concrete EPGFragment rather than a view interface, so only that fragment type
		 * can be passed in.
		 */
		fun create(fragment: EPGFragment): EPGDaysPresenter {
			return EPGDaysPresenter(fragment, ShowEpgDaysFactory.create())
		}
	}
}
