/*
 * Builds the premium channels presenter from the view, a Navigator and the two use cases
 * ShowPremiumChannels and GetPremiumDetail, both wrapping one manager obtained from the context.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.main.explore.premium

import android.content.Context

import br.com.alsavel.android.vsp.domain.channels.premium.detail.GetPremiumDetail
import br.com.alsavel.android.vsp.domain.channels.premium.show.ShowPremiumChannels
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.data.manager.premium.PremiumChannelManagerFactory
import br.com.alsavel.android.vsp.presentation.ui.main.explore.premium.PremiumPresenter
import br.com.alsavel.android.vsp.presentation.ui.main.explore.premium.PremiumView

class PremiumPresenterFactory {
	companion object {
		/**
		 * Unlike the sibling factories, the manager here comes from make on
		 * PremiumChannelManagerFactory, not from create.
		 */
		fun create(view: PremiumView, context: Context): PremiumPresenter {
			// One manager serves both the channel list and the channel detail
			val manager = PremiumChannelManagerFactory.make(context)
			// Arguments follow the presenter's constructor order: view, ShowPremiumChannels,
			// GetPremiumDetail, then Navigator.
			return PremiumPresenter(
					view,
						ShowPremiumChannels(
							manager
						),
						GetPremiumDetail(
							manager
						),
						Navigator(context)
				)
		}
	}
}
