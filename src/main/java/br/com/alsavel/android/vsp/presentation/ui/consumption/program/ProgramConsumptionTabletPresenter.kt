/*
 * Extends the program consumption presenter for tablets by showing the favorite and watch-later
 * state of the selected episode in its metadata area. The observer callbacks inherited from the
 * base presenter fill two id lists and forward each change to the view. When the changed id is
 * selectedEpisodeId, they also paint or unpaint the metadata toggles. Clicks on those toggles only
 * run add or remove use cases; selecting an episode resyncs the two flags against the lists.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program

import android.util.Log

import br.com.alsavel.android.vsp.domain.advertisement.sponsor.ShowSponsorAD
import br.com.alsavel.android.vsp.domain.analytics.screen.SendScreen
import br.com.alsavel.android.vsp.domain.analytics.screen.SendVodConsumptionScreenCustomEvent
import br.com.alsavel.android.vsp.domain.episode.show.ShowEpisodesWithAds
import br.com.alsavel.android.vsp.domain.program.get.GetProgram
import br.com.alsavel.android.vsp.domain.ux.Favorite
import br.com.alsavel.android.vsp.domain.ux.Later
import br.com.alsavel.android.vsp.domain.ux.add.favorite.AddFavorite
import br.com.alsavel.android.vsp.domain.ux.add.later.AddLater
import br.com.alsavel.android.vsp.domain.ux.observe.all.favorite.ObserveAllFavorite
import br.com.alsavel.android.vsp.domain.ux.observe.all.favorite.ObserveAllLater
import br.com.alsavel.android.vsp.domain.ux.observe.single.history.ObserveHistory
import br.com.alsavel.android.vsp.domain.ux.remove.favorite.RemoveFavorite
import br.com.alsavel.android.vsp.domain.ux.remove.later.RemoveLater

import java.util.NoSuchElementException

class ProgramConsumptionTabletPresenter constructor(
    view: ProgramConsumptionView,
    programId: Int,
    currentEpisodeId: Int?,
    season: Int?,
    getProgram: GetProgram,
    showEpisodes: ShowEpisodesWithAds,
    showEpisodesSeasonBinge: ShowEpisodesWithAds,
    observeAllFavorite: ObserveAllFavorite,
    observeAllLater: ObserveAllLater,
    observeHistory: ObserveHistory,
    addFavorite: AddFavorite,
    removeFavorite: RemoveFavorite,
    addLater: AddLater,
    removeLater: RemoveLater,
    showSponsorAD: ShowSponsorAD,
    sendScreen: SendScreen,
    sendVodConsumptionScreenCustomEvent: SendVodConsumptionScreenCustomEvent) :
        ProgramConsumptionPresenter(
            view,
            programId,
            currentEpisodeId,
            season,
            getProgram,
            showEpisodes,
            showEpisodesSeasonBinge,
            observeAllFavorite,
            observeAllLater,
            observeHistory,
            addFavorite,
            removeFavorite,
            addLater,
            removeLater,
            showSponsorAD,
            sendScreen,
            sendVodConsumptionScreenCustomEvent) {

    /**
     * This flag is true while the favorite toggle is painted for the selected episode, so
     * onEpisodeSelected repaints only when the state changes.
     */
    var isFavoriteSelected: Boolean = false
    var isLaterSelected: Boolean = false
    /**
     * These lists hold the ids reported as favorites or saved for later. They keep duplicates, and
     * remove drops only the first match.
     */
    private val favoriteIds = mutableListOf<Int>()
    private val laterIds = mutableListOf<Int>()

    override var itemsOffset: Int = 1

    /**
     * The view's list is updated whatever the selection, but the metadata toggle changes only when
     * the id is the selected episode. If viewRef yields null, the view calls are skipped while the
     * list and flag still change.
     */
    override fun onLaterAdded(later: Later) {
        laterIds.add(later.id)
        viewRef.get()?.addLater(later.id)
        if (later.id == selectedEpisodeId) {
            isLaterSelected = true
            viewRef.get()?.paintMetadataLater()
        }
    }

    override fun onLaterRemoved(later: Later) {
        laterIds.remove(later.id)
        viewRef.get()?.removeLater(later.id)
        if (later.id == selectedEpisodeId) {
            isLaterSelected = false
            viewRef.get()?.unPaintMetadataLater()
        }
    }

    override fun onFavoriteAdded(favorite: Favorite) {
        favoriteIds.add(favorite.id)
        viewRef.get()?.addFavorite(favorite.id)
        if (favorite.id == selectedEpisodeId) {
            isFavoriteSelected = true
            viewRef.get()?.paintMatedataFavorite()
        }
    }

    override fun onFavoriteRemoved(favorite: Favorite) {
        favoriteIds.remove(favorite.id)
        viewRef.get()?.removeFavorite(favorite.id)
        if (favorite.id == selectedEpisodeId) {
            isFavoriteSelected = false
            viewRef.get()?.unPaintMetadataFavorite()
        }
    }

    /**
     * Does nothing when no episode is selected. laterIds decides between remove and add; flags and
     * paint are not touched here and change only in onLaterAdded and onLaterRemoved.
     */
    override fun metadataLaterClicked() {
        selectedEpisodeId?.let { id ->
            if (laterIds.contains(id)) {
                removeLater.with(id).execute()
            } else {
                addLater.with(id).execute()
            }
        }
    }

    /**
     * The same toggle logic applies to favorites, driven by favoriteIds.
     */
    override fun metadataFavoriteClicked() {
        selectedEpisodeId?.let { id ->
            if (favoriteIds.contains(id)) {
                removeFavorite.with(id).execute()
            } else {
                addFavorite.with(id).execute()
            }
        }
    }

    /**
     * Delegates to the base selectProgram and leaves the toggle flags as they were.
     */
    override fun onProgramSelected() {
        selectProgram()

    }

    override fun onEpisodeSelected(id: Int) {
        // A missing episode is only logged, so the toggles below are still synced to id even when
        // selectEpisode fails.
        try {
            selectEpisode(id)
        } catch (e: NoSuchElementException) {
            Log.d(TAG, e.message)
        }

        // The toggle is repainted only when the flag changes. For example, with the flag true and
        // id not in favoriteIds, the flag becomes false and the toggle is unpainted once; a second
        // call with the same id does nothing.
        if (favoriteIds.contains(id)) {
            if (!isFavoriteSelected) {
                isFavoriteSelected = true
                viewRef.get()?.paintMatedataFavorite()
            }
        } else {
            if (isFavoriteSelected) {
                isFavoriteSelected = false
                viewRef.get()?.unPaintMetadataFavorite()
            }
        }

        // The same sync runs for watch later, checked against laterIds.
        if (laterIds.contains(id)) {
            if (!isLaterSelected) {
                isLaterSelected = true
                viewRef.get()?.paintMetadataLater()
            }
        } else {
            if (isLaterSelected) {
                isLaterSelected = false
                viewRef.get()?.unPaintMetadataLater()
            }
        }
    }

    companion object {
        private const val TAG = "ProgramTabletPresenter"
    }
}
