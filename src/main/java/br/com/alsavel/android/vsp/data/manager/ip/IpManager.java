/*
 * Implements IpRepository by fetching the IP through IpApiClient and passing the outcome to the
 * domain callback. A success delivers only the response's ip field; a failure passes the Throwable
 * through unchanged.
 */
package br.com.alsavel.android.vsp.data.manager.ip;

import br.com.alsavel.android.vsp.data.api.ip.IpApiCallback;
import br.com.alsavel.android.vsp.data.api.ip.IpApiClient;
import br.com.alsavel.android.vsp.data.api.ip.IpResponse;
import br.com.alsavel.android.vsp.domain.errorreport.report.IpRepository;
import br.com.alsavel.android.vsp.domain.errorreport.report.IpRepositoryCallback;

public class IpManager implements IpRepository {

    @Override
    public void getIp(final IpRepositoryCallback callback) {
        // A new client is created for each request, so this manager keeps no state between calls.
        IpApiClient apiClient = new IpApiClient();

        IpApiCallback apiCallback = new IpApiCallback() {
            @Override
            public void onSuccess(IpResponse response) {
                callback.onGetIpSuccess(response.ip);
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onGetIpFailure(t);
            }
        };

        apiClient.getIp(apiCallback);
    }

}
