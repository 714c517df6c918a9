package br.com.alsavel.android.vsp.presentation.ui.main.explore.featured;

import java.util.List;

/**
 * Screen operations for the featured track: loading and empty states, connection errors, the item
 * list, its title, and hiding the show-all control.
 */
public interface FeaturedsView {

    void hideFeaturedLoading();

    void showFeaturedLoading();

    void hideFeaturedEmptyState();

    void showFeaturedEmptyState();

    void showFeaturedConnectionError(final int error);
    
    void updateFeatureds(final List<FeaturedViewModel> models);

    void setFeaturedsTrackTitle(final String trackTitle);

    String getFeaturedTrackName();

    void hideFeaturedsShowAll();
}
