/*
 * Reports the media found for a deeplink; failure carries no cause.
 */
package br.com.alsavel.android.vsp.domain.deeplink.get;

import br.com.alsavel.android.vsp.domain.media.Media;

public interface GetMediaFromDeepLinkCallback {

    void onGetMediaFromDeepLinkSuccess(Media media);
    void onGetMediaFromDeepLinkFailure();
}
