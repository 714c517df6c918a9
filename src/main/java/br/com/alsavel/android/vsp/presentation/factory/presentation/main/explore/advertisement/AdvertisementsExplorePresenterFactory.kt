/*
 * Builds the explore-screen advertisements presenter from the view and an advertisement use case,
 * with no slug, unlike the channel-home variant.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.main.explore.advertisement

import br.com.alsavel.android.vsp.presentation.factory.domain.advertisement.ShowAdvertisementFactory
import br.com.alsavel.android.vsp.presentation.ui.main.explore.advertisement.AdvertisementsExplorePresenter
import br.com.alsavel.android.vsp.presentation.ui.main.explore.advertisement.AdvertisementsView

class AdvertisementsExplorePresenterFactory {

	companion object {
		/**
		 * Needs no Context, since neither argument is built from one.
		 */
		fun create(view: AdvertisementsView): AdvertisementsExplorePresenter {
			return AdvertisementsExplorePresenter(
				view,
				ShowAdvertisementFactory.create()
			)
		}
	}
}
