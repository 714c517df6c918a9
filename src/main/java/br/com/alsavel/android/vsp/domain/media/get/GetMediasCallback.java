/*
 * Receives a page of media with whether more pages exist, or a failure without cause.
 */
package br.com.alsavel.android.vsp.domain.media.get;

import br.com.alsavel.android.vsp.domain.media.Media;

import java.util.List;

public interface GetMediasCallback {
    void onGetMediaSuccess(List<Media> media, boolean hasNextPage);

    void onGetMediaFailure();
}
