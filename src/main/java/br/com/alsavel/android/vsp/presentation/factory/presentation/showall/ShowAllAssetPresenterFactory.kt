/*
 * Assembles a ShowAllAssetPresenter for one view and id, building its asset use case and Navigator
 * from the same activity on every call.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.showall

import android.app.Activity

import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.domain.asset.ShowAssetsFactory
import br.com.alsavel.android.vsp.presentation.ui.tracks.showall.ShowAllView
import br.com.alsavel.android.vsp.presentation.ui.tracks.showall.presenter.ShowAllAssetPresenter

object ShowAllAssetPresenterFactory {
    /**
     * No instance is cached, so each call gets fresh collaborators.
     */
    fun create(view: ShowAllView, activity: Activity, id: Int) =
        ShowAllAssetPresenter(view, id, ShowAssetsFactory.create(activity), Navigator(activity))
}
