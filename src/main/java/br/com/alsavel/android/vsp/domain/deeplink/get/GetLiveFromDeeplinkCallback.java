/*
 * Reports the simulcast a deeplink resolved to, or the error that prevented it.
 */
package br.com.alsavel.android.vsp.domain.deeplink.get;

import br.com.alsavel.android.vsp.domain.simulcast.Simulcast;

public interface GetLiveFromDeeplinkCallback {

    void onGetLiveFromDeeplinkSuccess(Simulcast simulcast);
    void onGetLiveFromDeeplinkFailure(Throwable e);
}
