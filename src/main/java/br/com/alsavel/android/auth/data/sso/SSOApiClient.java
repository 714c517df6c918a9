/*
 * Talks to the single sign-on service using the clientID and duID given at construction. checkSSO
 * asks for the current session and delivers either the resulting Account or an error to a
 * CheckSSOCallback. logoutSSO sends a logout request and reports nothing back.
 */
package br.com.alsavel.android.auth.data.sso;

import br.com.alsavel.android.auth.data.account.entity.Account;
import br.com.alsavel.android.auth.domain.authentication.sso.SSORepository;

import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SSOApiClient implements SSORepository {

    private final String clientID;
    private final String duID;
    private SSOService service;

    public SSOApiClient(String clientID, String duID) {
        this.clientID = clientID;
        this.duID = duID;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("older.api.url", "https://api.service.example"))
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(SSOService.class);
    }

    @Override
    public void checkSSO(final CheckSSOCallback callback) {
        Call<Account> check = service.check(clientID, duID);
        check.enqueue(new Callback<Account>() {
            @Override
            public void onResponse(Call<Account> call, Response<Account> response) {
                if (response.isSuccessful()) {
                    Account account = response.body();
                    callback.onCheckSuccess(account);
                } else {
                    // A non-2xx status such as 404 becomes a Throwable with message "code 404";
                    // transport failures pass their own Throwable through unchanged.
                    callback.onCheckFailure(new Throwable("code " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<Account> call, Throwable t) {
                callback.onCheckFailure(t);
            }
        });
    }

    @Override
    public void logoutSSO() {
        Call<SSOLogoutResponse> logout = service.logout(clientID, duID);
        // Both callback bodies are empty, so neither success nor failure of the logout reaches the
        // caller, and logoutSSO returns before the request completes.
        logout.enqueue(new Callback<SSOLogoutResponse>() {
            @Override
            public void onResponse(Call<SSOLogoutResponse> call, Response<SSOLogoutResponse> response) {

            }

            @Override
            public void onFailure(Call<SSOLogoutResponse> call, Throwable t) {

            }
        });
    }
}
