/*
 * Builds the channel-home advertisements presenter from the view, an advertisement use case and
 * the channel slug, in that order.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.main.explore.advertisement

import br.com.alsavel.android.vsp.presentation.factory.domain.advertisement.ShowAdvertisementFactory
import br.com.alsavel.android.vsp.presentation.ui.main.explore.advertisement.AdvertisementsChannelHomePresenter
import br.com.alsavel.android.vsp.presentation.ui.main.explore.advertisement.AdvertisementsView

class AdvertisementsChannelHomePresenterFactory {

	companion object {
		/**
		 * The slug is passed on unchanged, and no check is made here for an empty or blank value.
		 */
		fun create(view: AdvertisementsView, slug: String): AdvertisementsChannelHomePresenter {
			return AdvertisementsChannelHomePresenter(
				view,
				ShowAdvertisementFactory.create(),
				slug
			)
		}
	}
}
