/*
 * Builds the channels presenter from the view, a master channels use case and a Navigator, both
 * made from the context, plus an isTablet flag passed through unchanged.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.main.explore.channeltrack

import android.content.Context

import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.domain.channel.ShowMasterChannelsFactory
import br.com.alsavel.android.vsp.presentation.ui.main.explore.channeltrack.ChannelsPresenter
import br.com.alsavel.android.vsp.presentation.ui.main.explore.channeltrack.ChannelsView

class ChannelsPresenterFactory {
	companion object {
		/**
		 * Parameter order differs from the presenter's: context comes first here, and view comes
		 * first in the constructor.
		 */
		fun create(context: Context, view: ChannelsView, isTablet: Boolean): ChannelsPresenter
					= ChannelsPresenter(view,
						ShowMasterChannelsFactory.create(context),
						Navigator(context),
						isTablet)
	}
}
