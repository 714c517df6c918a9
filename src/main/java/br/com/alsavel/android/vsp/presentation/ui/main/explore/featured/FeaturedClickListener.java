package br.com.alsavel.android.vsp.presentation.ui.main.explore.featured;

/**
 * Reports the position of a tapped featured item.
 */
public interface FeaturedClickListener {

    void onClickFeatured(int position);
}
