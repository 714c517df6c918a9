/*
 * Reads premium data over HTTP: the premium response keyed by the client id, and a single
 * PremiumProduct keyed by a product id. Each request has an async form, which reports through a
 * callback on a dedicated single-thread executor, and a blocking form, which returns the body or
 * throws IOException. Both forms turn a non-2xx status into an error whose message is "code " plus
 * the status, so callers see the same text either way.
 */
package br.com.alsavel.android.auth.data.premium;

import androidx.annotation.NonNull;

import br.com.alsavel.android.auth.data.premium.premium.PremiumCallback;
import br.com.alsavel.android.auth.data.premium.premium.PremiumResponse;
import br.com.alsavel.android.auth.data.premium.product.PremiumProduct;
import br.com.alsavel.android.auth.data.premium.product.PremiumProductCallback;

import java.io.IOException;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PremiumApiClient {

    private final String clientId;
    private final PremiumService service;

    public PremiumApiClient(String clientId) {
        this.clientId = clientId;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("older.api.url", "https://api.service.example"))
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        this.service = retrofit.create(PremiumService.class);
    }

    public void getPremiumAsync(@NonNull final PremiumCallback callback) {
        service.getPremiums(clientId).enqueue(new Callback<PremiumResponse>() {
            @Override
            public void onResponse(Call<PremiumResponse> call, Response<PremiumResponse> response) {
                // Exactly one of onSuccess or onFailure runs per call, on the executor's thread.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(new Throwable("code " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<PremiumResponse> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    public PremiumResponse getPremium() throws IOException {
        // Blocks until the reply arrives, so it must run off the main thread; transport errors
        // surface as the IOException thrown by execute().
        Response<PremiumResponse> response = service.getPremiums(clientId).execute();
        if (response.isSuccessful()) {
            return response.body();
        } else {
            throw new IOException("code " + response.code());
        }
    }

    public void getPremiumProductAsync(@NonNull String productId, @NonNull final PremiumProductCallback callback) {
        // Only the product id is sent; the stored client id plays no part in this request.
        service.getPremiumProduct(productId).enqueue(new Callback<PremiumProduct>() {
            @Override
            public void onResponse(Call<PremiumProduct> call, Response<PremiumProduct> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(new Throwable("code " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<PremiumProduct> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    public PremiumProduct getPremiumProduct(@NonNull String productId) throws IOException {
        // Same contract as getPremium: it blocks, returns the body on 2xx, and otherwise throws
        // IOException carrying the status.
        Response<PremiumProduct> response = service.getPremiumProduct(productId).execute();
        if (response.isSuccessful()) {
            return response.body();
        } else {
            throw new IOException("code " + response.code());
        }
    }
}
