/*
 * Turns domain featured entries into view models, one per entry in the same order.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.featured;

import br.com.alsavel.android.vsp.domain.featured.Featured;

import java.util.ArrayList;
import java.util.List;

class FeaturedsViewHolderMapper {

    static List<FeaturedViewModel> from(final List<Featured> featureds) {
        ArrayList<FeaturedViewModel> featuredViewModels = new ArrayList<>();
        for (Featured featured : featureds) {
            // Duration and progress-bar visibility are not set here, so they stay null and false.
            FeaturedViewModel featuredViewModel = new FeaturedViewModel();
            // The image URL becomes the background image, and the channel logo URL becomes the
            // logo.
            featuredViewModel.backgroundImageUrl = featured.getImageURL();
            featuredViewModel.title = featured.getTitle();
            featuredViewModel.description = featured.getDescription();
            featuredViewModel.logoImageUrl = featured.getChannelLogoURL();
            featuredViewModels.add(featuredViewModel);
        }
        return featuredViewModels;
    }
}
