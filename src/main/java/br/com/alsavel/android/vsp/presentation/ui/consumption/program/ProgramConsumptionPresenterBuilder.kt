/*
 * Builds the program consumption presenter for a ProgramConsumptionActivity. It reads the program,
 * episode and season ids from the launching intent and creates each use case, either through its
 * factory or directly around one shared UX manager. It then passes the same ordered argument list
 * to either the tablet or the phone presenter. The activity serves at once as the Android context,
 * as the Activity the episode use cases need and as the ProgramConsumptionView the presenter
 * drives. Nothing is cached, so every call builds a fresh object graph.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program

import android.app.Activity

import br.com.alsavel.android.vsp.domain.ux.FavoriteRepository
import br.com.alsavel.android.vsp.domain.ux.HistoryRepository
import br.com.alsavel.android.vsp.domain.ux.WatchLaterRepository
import br.com.alsavel.android.vsp.domain.ux.observe.all.favorite.ObserveAllFavorite
import br.com.alsavel.android.vsp.domain.ux.observe.all.favorite.ObserveAllLater
import br.com.alsavel.android.vsp.domain.ux.observe.single.history.ObserveHistory
import br.com.alsavel.android.vsp.domain.ux.remove.favorite.RemoveFavorite
import br.com.alsavel.android.vsp.domain.ux.remove.later.RemoveLater
import br.com.alsavel.android.vsp.presentation.isTablet
import br.com.alsavel.android.vsp.presentation.factory.data.manager.ux.UXManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.screen.SendFbVodConsumptionScreenEventFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.screen.SendScreenFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.authentication.GetAccountFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.program.GetProgramFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.program.ShowEpisodesWithAdsFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.program.ShowProgramSponsorAdvertisementFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.add.AddFavoriteFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.add.AddLaterFactory

class ProgramConsumptionPresenterBuilder {

    companion object {

        fun create(context: ProgramConsumptionActivity): ProgramConsumptionPresenter {

            // A missing programID extra yields 0 rather than failing.
            val programId = context.intent.getIntExtra("programID", 0)
            // hasExtra keeps an absent episode apart from one whose id is 0: an absent extra gives
            // null, while an extra holding 0 gives 0.
            val selectedEpisodeID: Int? = if (context.intent.hasExtra("episodeID")) {
                context.intent.getIntExtra("episodeID", 0)
            } else null
            // The same rule applies to season: it is null only when the extra is absent.
            val season: Int? = if (context.intent.hasExtra("season")) {
                context.intent.getIntExtra("season", 0)
            } else null

            // This one UX manager instance backs the favorite, later and history observers and
            // both remove use cases, so all of them share its state.
            val uxManager = UXManagerFactory.create(context)
            val getAccount = GetAccountFactory.create()
            val getProgram = GetProgramFactory.create(context)
            val showEpisodes = ShowEpisodesWithAdsFactory.create(context as Activity)
            // The factory is called a second time to supply the presenter's separate
            // showEpisodesSeasonBinge argument.
            val showEpisodesSeasonBinge = ShowEpisodesWithAdsFactory.create(context)
            val sendScreen = SendScreenFactory.create()
            val sendVodConsumptionEvent = SendFbVodConsumptionScreenEventFactory.make(context)

            // isTablet picks the subclass. Both branches pass identical arguments in the same
            // order, so a change to the constructor has to be made in both.
            return if (context.isTablet()) {
                ProgramConsumptionTabletPresenter(
                    context as ProgramConsumptionView,
                    programId,
                    selectedEpisodeID,
                    season,
                    getProgram,
                    showEpisodes,
                    showEpisodesSeasonBinge,
                    ObserveAllFavorite(uxManager as FavoriteRepository),
                    ObserveAllLater(uxManager as WatchLaterRepository),
                    ObserveHistory(uxManager as HistoryRepository),
                    AddFavoriteFactory.create(context),
                    RemoveFavorite(uxManager, getAccount),
                    AddLaterFactory.create(context),
                    RemoveLater(uxManager, getAccount),
                    ShowProgramSponsorAdvertisementFactory.create(),
                    sendScreen,
                    sendVodConsumptionEvent
                )
            } else {
                // The casts to ProgramConsumptionView and to the three repository interfaces are
                // checked at run time. They throw ClassCastException if the activity or the UX
                // manager does not implement those types.
                ProgramConsumptionPresenter(
                    context as ProgramConsumptionView,
                    programId,
                    selectedEpisodeID,
                    season,
                    getProgram,
                    showEpisodes,
                    showEpisodesSeasonBinge,
                    ObserveAllFavorite(uxManager as FavoriteRepository),
                    ObserveAllLater(uxManager as WatchLaterRepository),
                    ObserveHistory(uxManager as HistoryRepository),
                    AddFavoriteFactory.create(context),
                    RemoveFavorite(uxManager, getAccount),
                    AddLaterFactory.create(context),
                    RemoveLater(uxManager, getAccount),
                    ShowProgramSponsorAdvertisementFactory.create(),
                    sendScreen,
                    sendVodConsumptionEvent
                )
            }
        }
    }
}
