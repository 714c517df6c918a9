/*
 * Contract for a search screen: it shows a result count, suggestions and autocomplete entries for
 * a query, and four result sections. Each section has four states.
 */
package br.com.alsavel.android.vsp.presentation.ui.search.search;

import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.card.CardViewModel;
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.thumb.ThumbViewModel;

import java.util.List;

public interface SearchView {
    void hideResultCount();
    void updateResultCount(String amountOfResults);
    void updateSuggestion(String query, List<String> suggestions);
    void updateAutoComplete(String query, List<AutoCompleteViewModel> autocomplete);

    /**
     * Each section method takes its items, a flag for the see-all button and the total count. The
     * section also has loading, try-again and empty-state methods.
     */
    void showMovie(List<CardViewModel> items, boolean showSeeAllButton, int total);
    void showMovieLoading();
    void showMovieTryAgain();
    void showMovieEmptyState();

    void showShow(List<CardViewModel> items, boolean showSeeAllButton, int total);
    void showShowLoading();
    void showShowTryAgain();
    void showShowEmptyState();

    void showProgram(List<CardViewModel> items, boolean showSeeAllButton, int total);
    void showProgramLoading();
    void showProgramTryAgain();
    void showProgramEmptyState();

    /**
     * Episodes use thumbnail view models, while the other three sections use card models.
     */
    void showEpisode(List<ThumbViewModel> items, boolean showSeeAllButton, int total);
    void showEpisodeLoading();
    void showEpisodeTryAgain();
    void showEpisodeEmptyState();
}
