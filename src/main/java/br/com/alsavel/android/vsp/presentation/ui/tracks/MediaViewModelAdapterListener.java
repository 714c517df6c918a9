/*
 * Receives the media id for each row action the adapter forwards: open, remove, and the favorite
 * and later toggles.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks;

public interface MediaViewModelAdapterListener {
    void onClickMedia(int mediaId);

    void onClickRemoveMedia(int mediaId);

    void onClickFavorite(int mediaId);

    void onClickUnfavorite(int mediaId);

    void onClickLater(int mediaId);

    void onClickUnlater(int mediaId);
}
