/*
 * Fetches the Authorizer list for one client id, either asynchronously through
 * AuthorizerApiClientCallback or as a blocking return value. The client id is fixed at
 * construction and sent with every request. Unlike the other clients here, the base URL is fixed
 * and not read from a system property.
 */
package br.com.alsavel.android.auth.data.authorizer;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AuthorizerApiClient {
    private final String clientId;
    private final AuthorizerService service;

    public AuthorizerApiClient(String clientId) {
        this.clientId = clientId;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example")
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(AuthorizerService.class);
    }

    public void getAuthorizersAsync(final AuthorizerApiClientCallback callback) {
        service.getAuthorizers(clientId).enqueue(new Callback<List<Authorizer>>() {
            @Override public void onResponse(Call<List<Authorizer>> call, Response<List<Authorizer>> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(new Throwable("code " + response.code()));
                }
            }

            @Override public void onFailure(Call<List<Authorizer>> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    public List<Authorizer> getAuthorizers() throws IOException {
        // execute() blocks the calling thread and throws IOException on network failure, so this
        // must not run on the Android main thread. A non-2xx status also becomes an IOException,
        // such as "code 500".
        Response<List<Authorizer>> response = service.getAuthorizers(clientId).execute();
        if (response.isSuccessful()) {
            return response.body();
        } else {
            throw new IOException("code " + response.code());
        }

    }
}
