/*
 * Wires the explore screen presenter from the view, a Navigator, a continue-count observer and a
 * screen sender. The Navigator and observer are built from the given context, and the sender needs
 * none.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.main.explore

import android.content.Context

import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.screen.SendScreenFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.observe.count.ObserveContinueCountFactory
import br.com.alsavel.android.vsp.presentation.ui.main.explore.ExplorePresenter
import br.com.alsavel.android.vsp.presentation.ui.main.explore.ExploreView

class ExplorePresenterFactory {
	companion object {
		fun create(view: ExploreView, context: Context): ExplorePresenter {
			// A new Navigator is constructed on each call from the same context that feeds the
			// observer factory.
			return ExplorePresenter(
				view,
				Navigator(context),
				ObserveContinueCountFactory.create(context),
				SendScreenFactory.create()
			)
		}
	}
}
