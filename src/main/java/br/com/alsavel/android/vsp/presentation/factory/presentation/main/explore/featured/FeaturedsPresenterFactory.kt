/*
 * Builds the featured-items presenter. The show use case is constructed directly from a track
 * service manager and a channel manager. The click use case comes from its own factory, and the
 * Navigator from its constructor. All of them are built from the same context.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.main.explore.featured

import android.content.Context

import br.com.alsavel.android.vsp.domain.featured.ShowFeatured
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.data.manager.channel.ChannelManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.data.manager.tracks.TrackServiceManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.featured.ClickFeaturedFactory
import br.com.alsavel.android.vsp.presentation.ui.main.explore.featured.FeaturedsPresenter
import br.com.alsavel.android.vsp.presentation.ui.main.explore.featured.FeaturedsView

class FeaturedsPresenterFactory {

	companion object {
		/**
		 * Written as an expression body, so the returned presenter is the whole function and no
		 * locals are kept.
		 */
		fun create(context: Context, view: FeaturedsView): FeaturedsPresenter
				= FeaturedsPresenter(
					view,
						ShowFeatured(
							TrackServiceManagerFactory.create(context),
							ChannelManagerFactory.create(context)
						),
						ClickFeaturedFactory.create(context),
						Navigator(context)
				)
	}
}
