/*
 * getIp sends one asynchronous request, with json as its argument, through a Retrofit service that
 * ServiceFactory builds on baseUrl once per client. A 2xx answer with a body goes to onSuccess.
 * Any other status becomes a failure whose message is its code, for example "code 404", and a
 * network or conversion error is passed on unchanged.
 */
package br.com.alsavel.android.vsp.data.api.ip;

import br.com.alsavel.android.vsp.data.api.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the IP lookup service for this device's public address, as JSON.
 */
public class IpApiClient {

    /** The lookup service's address; the older.ip.url setting points it elsewhere. */
    private final String baseUrl = System.getProperty("older.ip.url", "https://ip-lookup.example/");
    private final IpService service = ServiceFactory.INSTANCE.make(baseUrl, IpService.class);

    public void getIp(final IpApiCallback callback) {
        service.getIp("json").enqueue(new Callback<IpResponse>() {
            @Override
            public void onResponse(Call<IpResponse> call, Response<IpResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(new Throwable("code " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<IpResponse> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }
}
