/*
 * Sends an error report to a Zapier catch hook. sendError copies each field of a ZapierParams into
 * the form-encoded ZapierService call and queues it asynchronously. It then turns Retrofit's
 * outcome into exactly one ZapierApiClientCallback call. A 2xx reply reaches onSuccess with the
 * parsed body. Any other status, or a transport error, reaches onFailure.
 */
package br.com.alsavel.android.vsp.data.api.zapier;

import br.com.alsavel.android.vsp.data.api.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZapierApiClient {

    /**
     * Read from the older.webhook.url system property, with the public Zapier hooks host as the
     * fallback. This field must stay above service: Java runs field initializers in order, so
     * moving it below would pass null to the factory.
     */
    private final String baseUrl = System.getProperty("older.webhook.url", "https://hooks.zapier.com/");
    /**
     * Built once per client, with the base URL of the Zapier hooks host (the older.webhook.url
     * setting points it elsewhere).
     */
    private final ZapierService service = ServiceFactory.INSTANCE.make(baseUrl, ZapierService.class);

    public ZapierApiClient() {
    }

    public void sendError(String zapierProductId, ZapierParams params, ZapierApiClientCallback finalCallback) {
        // params must not be null, because each field is read before the request exists. The
        // callbacks run once the request completes, not inside this call.
        service.sendError(
                zapierProductId,
                params.duid,
                params.soName,
                params.soVersion,
                params.isRooted,
                params.ip,
                params.deviceModel,
                params.appVersion,
                params.profileEmail,
                params.profilePeid,
                params.profileUeid,
                params.profileName,
                params.autorizerName,
                params.message,
                params.email,
                params.subject).enqueue(new Callback<ZapierResponse>() {
            @Override
            public void onResponse(Call<ZapierResponse> call, Response<ZapierResponse> response) {
                if (response.isSuccessful()) {
                    finalCallback.onSuccess(response.body());
                } else {
                    // A non-2xx status becomes a plain Throwable carrying only the number. For
                    // example, a 404 reply gives the message "code 404", and the reply body is
                    // dropped.
                    finalCallback.onFailure(new Throwable("code " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<ZapierResponse> call, Throwable t) {
                finalCallback.onFailure(t);
            }
        });
    }
}
