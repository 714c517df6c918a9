/*
 * Mutable holder for one media item's display data: id, kind, card and thumbnail image URLs, text
 * labels, an open flag and action-button flags.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks;

public class MediaViewModel {
    public int id;
    public MediaViewModelKind kind;
    public String cardImageUrl;
    public String thumbImageUrl;
    public String program;
    public String episode;
    public String duration;
    public boolean isOpen;
    public boolean showFavoriteButton;
    public boolean showRemoveButton;
    public boolean showLaterButton;
}
