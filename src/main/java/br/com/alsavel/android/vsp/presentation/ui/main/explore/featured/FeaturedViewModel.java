package br.com.alsavel.android.vsp.presentation.ui.main.explore.featured;

/**
 * Display data for one featured item; the no-argument constructor leaves every string null and the
 * progress flag false until the fields are set directly.
 */
public class FeaturedViewModel {

    String title;
    String description;
    String duration;
    String logoImageUrl;
    String backgroundImageUrl;
    boolean isProgressBarVisible;

    /**
     * Copies each argument straight into its field of the same name.
     */
    public FeaturedViewModel(final String title,
                             final String description,
                             final String duration,
                             final String logoImageUrl,
                             final String backgroundImageUrl,
                             final boolean isProgressBarVisible) {
        this.title = title;
        this.description = description;
        this.duration = duration;
        this.logoImageUrl = logoImageUrl;
        this.backgroundImageUrl = backgroundImageUrl;
        this.isProgressBarVisible = isProgressBarVisible;
    }

    public FeaturedViewModel() {
    }
}
