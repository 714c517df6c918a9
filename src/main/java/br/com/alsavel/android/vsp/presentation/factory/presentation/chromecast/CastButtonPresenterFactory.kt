/*
 * Builds a CastButtonPresenter for a cast button view, pairing it with a cast status checker made
 * from the hosting activity.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.chromecast

import android.app.Activity

import br.com.alsavel.android.vsp.presentation.factory.domain.cast.status.CastStatusCheckerFactory
import br.com.alsavel.android.vsp.presentation.ui.chromecast.button.CastButtonPresenter
import br.com.alsavel.android.vsp.presentation.ui.chromecast.button.CastButtonView

object CastButtonPresenterFactory {

    fun create(view: CastButtonView, activity: Activity): CastButtonPresenter {
        // A new status checker is created on every call.
        return CastButtonPresenter(view, CastStatusCheckerFactory.create(activity))
    }
}
