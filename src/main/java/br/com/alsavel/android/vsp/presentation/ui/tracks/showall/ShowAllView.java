/*
 * Operations a show-all screen exposes. They cover loading and error states, replacing or
 * appending media elements, progress values, favorite and later toggles by id, the toolbar title
 * and the authorizer logo, and reading back the current asset track index and name.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks.showall;

import androidx.annotation.NonNull;

import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ShowAllView {
    void addFavorite(int id);

    void addLater(int id);

    void removeFavorite(int id);

    void removeLater(int id);

    void showAuthorizerLogo(String logo);

    void showError();

    void showLoading();

    void updateProgresses(List<Integer> progresses);

    void update(@NonNull List<MediaViewModel> elements, boolean shouldCleanList);

    void updateToolbar(String assetTrackName);

    int getAssetTrackIndex();

    @NotNull
    String getAssetTrackName();
}
