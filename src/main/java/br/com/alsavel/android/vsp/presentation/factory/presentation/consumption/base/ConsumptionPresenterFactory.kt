/*
 * Builds the presenter for a consumption screen, choosing a tablet or phone presenter and passing
 * one PlayerManager to every player use case. Both the media and episode play actions are built.
 * One of them is picked as the action the player event listener triggers, and both are still
 * handed to the presenter. Cast, login, logout and navigation helpers are made from the activity.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.consumption.base

import br.com.alsavel.android.vsp.data.manager.player.PlayerManager
import br.com.alsavel.android.vsp.presentation.isTablet
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.domain.authentication.LoginFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.authentication.LogoutFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.cast.play.CastFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.cast.status.CastStatusCheckerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.player.ChangePlayerPlaybackQualityFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.player.PauseFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.player.PlayEpisodeOnPlayerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.player.PlayMediaOnPlayerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.player.SetPlayerEventListenerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.player.SetPlayerFullScreenFactory
import br.com.alsavel.android.vsp.presentation.ui.consumption.base.ConsumptionActivity
import br.com.alsavel.android.vsp.presentation.ui.consumption.base.ConsumptionPresenter
import br.com.alsavel.android.vsp.presentation.ui.consumption.base.ConsumptionPresenterTablet
import br.com.alsavel.android.vsp.presentation.ui.consumption.program.ProgramConsumptionActivity

class ConsumptionPresenterFactory {

    companion object {
        /**
         * The playerManager comes from the caller and is not created here, so its lifecycle stays
         * with the caller.
         */
        fun create(activity: ConsumptionActivity, playerManager: PlayerManager): ConsumptionPresenter {
            // Both play use cases are created even though only one drives the listener, because
            // the presenter receives each of them.
            val playMedia = PlayMediaOnPlayerFactory.create(
                playerManager,
                activity
            )

            val playEpisode = PlayEpisodeOnPlayerFactory.create(
                playerManager,
                activity
            )

            // A ProgramConsumptionActivity gets playEpisode as the listener's play action; any
            // other ConsumptionActivity gets playMedia.
            val play = if (activity is ProgramConsumptionActivity) playEpisode else playMedia

            // The tablet and phone constructors take the playback-quality and full-screen use
            // cases in swapped positions, so each argument list must follow its own constructor.
            if (isTablet(activity)) {
                return ConsumptionPresenterTablet(
                    activity,
                    ChangePlayerPlaybackQualityFactory.create(playerManager, activity),
                    SetPlayerFullScreenFactory.create(playerManager),
                    SetPlayerEventListenerFactory.create(playerManager, activity, play),
                    playMedia,
                    playEpisode,
                    PauseFactory.create(playerManager),
                    activity.resources,
                    CastStatusCheckerFactory.create(activity),
                    LoginFactory.create(activity),
                    LogoutFactory.create(activity),
                    CastFactory.create(activity),
                    Navigator(activity)
                )
            } else {
                // Apart from that ordering, both branches pass the same dependencies, each built
                // anew on every call.
                return ConsumptionPresenter (
                    activity,
                    SetPlayerFullScreenFactory.create(playerManager),
                    SetPlayerEventListenerFactory.create(playerManager, activity, play),
                    ChangePlayerPlaybackQualityFactory.create(playerManager, activity),
                    playMedia,
                    playEpisode,
                    PauseFactory.create(playerManager),
                    activity.resources,
                    CastStatusCheckerFactory.create(activity),
                    LoginFactory.create(activity),
                    LogoutFactory.create(activity),
                    CastFactory.create(activity),
                    Navigator(activity)
                )
            }
        }
    }

}
