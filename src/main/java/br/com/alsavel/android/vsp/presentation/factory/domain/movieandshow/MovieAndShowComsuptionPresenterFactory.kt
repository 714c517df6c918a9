/*
 * Picks and wires the presenter for the movie-and-show consumption screen. The media kind chooses
 * GetMovie or GetShow as the lookup use case, and the tablet flag chooses the Tablet or Smart
 * presenter class, giving four possible presenters. Every branch passes the same arguments in the
 * same order: activity, media id, lookup, add and remove favorite, add and remove later, observe
 * favorite and later, the shared SendScreen, the VOD consumption screen event, and channel id. The
 * activity serves as the Context for every factory.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.movieandshow

import br.com.alsavel.android.vsp.domain.analytics.screen.SendScreen
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.screen.SendFbVodConsumptionScreenEventFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.screen.SendScreenFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.add.AddFavoriteFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.add.AddLaterFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.builders.remove.RemoveFavoriteFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.builders.remove.RemoveLaterFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.observe.single.ObserveFavoriteFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.observe.single.ObserveLaterFactory
import br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow.MediaConsumptionKind
import br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow.MovieAndShowConsumptionActivity
import br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow.presenters.MovieAndShowConsumptionPresenter
import br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow.presenters.MovieConsumptionSmartPresenter
import br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow.presenters.MovieConsumptionTabletPresenter
import br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow.presenters.ShowConsumptionSmartPresenter
import br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow.presenters.ShowConsumptionTabletPresenter

/**
 * Holds the presenter-selection logic. All of the work is in the companion create method, so
 * callers need no instance.
 */
class MovieAndShowComsuptionPresenterFactory {

    companion object {

        /**
         * Returns one of four presenters. mediaId and channelId are passed through untouched, so
         * checking them is left to the presenter. For example, kind SHOW with isTablet false
         * yields a ShowConsumptionSmartPresenter backed by GetShowFactory.create(activity).
         */
        fun create(activity: MovieAndShowConsumptionActivity, mediaId: Int, kind: MediaConsumptionKind, isTablet: Boolean, channelId: Int): MovieAndShowConsumptionPresenter {
            // Created once before the branch and handed to whichever presenter is chosen, while
            // every other dependency is created inside the selected branch.
            val screen: SendScreen = SendScreenFactory.create()
            // The when has no else branch, so as a returned expression it compiles only while
            // MOVIE and SHOW cover every MediaConsumptionKind value. Any new kind needs its own
            // branch here.
            return when (kind) {
                // In the movie branch, GetMovieFactory supplies the lookup use case.
                MediaConsumptionKind.MOVIE -> {
                    // The Tablet and Smart presenters receive identical argument lists, so any
                    // constructor change must be mirrored in both calls, and in the show branch
                    // too.
                    if (isTablet)
                        MovieConsumptionTabletPresenter(
                            activity,
                            mediaId,
                            GetMovieFactory.create(activity),
                            AddFavoriteFactory.create(activity),
                            RemoveFavoriteFactory.create(activity),
                            AddLaterFactory.create(activity),
                            RemoveLaterFactory.create(activity),
                            ObserveFavoriteFactory.create(activity),
                            ObserveLaterFactory.create(activity),
                            screen,
                            SendFbVodConsumptionScreenEventFactory.make(activity),
                            channelId
                        )
                    else
                        MovieConsumptionSmartPresenter(
                            activity,
                            mediaId,
                            GetMovieFactory.create(activity),
                            AddFavoriteFactory.create(activity),
                            RemoveFavoriteFactory.create(activity),
                            AddLaterFactory.create(activity),
                            RemoveLaterFactory.create(activity),
                            ObserveFavoriteFactory.create(activity),
                            ObserveLaterFactory.create(activity),
                            screen,
                            SendFbVodConsumptionScreenEventFactory.make(activity),
                            channelId
                        )
                }
                // Mirrors the movie branch exactly, except that GetShowFactory supplies the lookup
                // use case in place of GetMovieFactory.
                MediaConsumptionKind.SHOW -> {
                    // isTablet true selects ShowConsumptionTabletPresenter and false selects
                    // ShowConsumptionSmartPresenter. The flag is taken as given and is not derived
                    // from the activity here.
                    if (isTablet)
                        ShowConsumptionTabletPresenter(
                            activity,
                            mediaId,
                            GetShowFactory.create(activity),
                            AddFavoriteFactory.create(activity),
                            RemoveFavoriteFactory.create(activity),
                            AddLaterFactory.create(activity),
                            RemoveLaterFactory.create(activity),
                            ObserveFavoriteFactory.create(activity),
                            ObserveLaterFactory.create(activity),
                            screen,
                            SendFbVodConsumptionScreenEventFactory.make(activity),
                            channelId
                        )
                    else
                        ShowConsumptionSmartPresenter(
                            activity,
                            mediaId,
                            GetShowFactory.create(activity),
                            AddFavoriteFactory.create(activity),
                            RemoveFavoriteFactory.create(activity),
                            AddLaterFactory.create(activity),
                            RemoveLaterFactory.create(activity),
                            ObserveFavoriteFactory.create(activity),
                            ObserveLaterFactory.create(activity),
                            screen,
                            SendFbVodConsumptionScreenEventFactory.make(activity),
                            channelId
                        )
                }
            }
        }

    }

}
