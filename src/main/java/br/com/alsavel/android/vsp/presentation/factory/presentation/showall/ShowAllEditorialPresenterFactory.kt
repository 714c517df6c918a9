/*
 * Builds a ShowAllEditorialPresenter for one Track by creating each collaborator from the given
 * activity and passing them all in a single constructor call. The presenter gets use cases to
 * observe, add and remove favorites and later entries, plus login, navigation and an editorial
 * position event sender. Nothing is cached, so each create call yields a new set of dependencies.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.showall

import android.app.Activity

import br.com.alsavel.android.vsp.domain.editorial.Track
import br.com.alsavel.android.vsp.domain.ux.observe.all.favorite.ObserveAllFavorite
import br.com.alsavel.android.vsp.domain.ux.observe.all.favorite.ObserveAllLater
import br.com.alsavel.android.vsp.domain.ux.remove.favorite.RemoveFavorite
import br.com.alsavel.android.vsp.domain.ux.remove.later.RemoveLater
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.data.manager.ux.UXManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.event.SendEditorialPositionEventFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.authentication.GetAccountFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.authentication.LoginFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.editorial.EditorialTracksFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.add.AddFavoriteFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.add.AddLaterFactory
import br.com.alsavel.android.vsp.presentation.ui.tracks.showall.ShowAllView
import br.com.alsavel.android.vsp.presentation.ui.tracks.showall.presenter.ShowAllEditorialPresenter

object ShowAllEditorialPresenterFactory {

    fun create(view: ShowAllView, activity: Activity, track: Track): ShowAllEditorialPresenter {
        val editorialTracks = EditorialTracksFactory.make(activity)
        // UXManagerFactory.create is called separately for each of the four UX use cases here, so
        // they share one manager only if that factory hands back the same instance.
        val observeAllFavorite = ObserveAllFavorite(UXManagerFactory.create(activity))
        val observeAllLater = ObserveAllLater(UXManagerFactory.create(activity))
        val addFavorite = AddFavoriteFactory.create(activity)
        // Both removal use cases also take an account getter from GetAccountFactory, which is
        // created without the activity.
        val removeFavorite = RemoveFavorite(UXManagerFactory.create(activity), GetAccountFactory.create())
        val addLater = AddLaterFactory.create(activity)
        val removeLater = RemoveLater(
            UXManagerFactory.create(activity),
            GetAccountFactory.create()
        )
        val login = LoginFactory.create(activity)
        val navigator = Navigator(activity)
        val sendEditorialPositionEvent =
            SendEditorialPositionEventFactory.create(localEvent = "ver-todos")

        // Arguments are positional, so their order must match the presenter constructor's
        // parameter order.
        return ShowAllEditorialPresenter(
            view,
            editorialTracks,
            track,
            observeAllFavorite,
            observeAllLater,
            addFavorite,
            removeFavorite,
            addLater,
            removeLater,
            login,
            navigator,
            sendEditorialPositionEvent
        )
    }

}
