/*
 * Exchanges a login code for an Account over HTTP and reports the result to a GetAccountCallback.
 * The constructor builds a Retrofit client whose base URL comes from the "older.api.url" system
 * property, with a fixed default. Each getAccountAsync call then ends in exactly one callback
 * call.
 */
package br.com.alsavel.android.auth.data.account.api;

import br.com.alsavel.android.auth.data.account.entity.Account;
import br.com.alsavel.android.auth.domain.webview.getaccount.GetAccountCallback;
import br.com.alsavel.android.auth.domain.webview.getaccount.GetAccountRepository;

import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AccountApiClient implements GetAccountRepository {
    private final AccountService service;

    public AccountApiClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("older.api.url", "https://api.service.example"))
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(AccountService.class);
    }

    @Override
    public void getAccountAsync(final String code, final GetAccountCallback callback) {
        // The grant type and redirect value are fixed; only the code varies per call.
        service.getAccount("authorization_code", code, "http://auth.response.com")
                .enqueue(new Callback<Account>() {
                    @Override
                    public void onResponse(Call<Account> call, Response<Account> response) {
                        if (response.isSuccessful()) {
                            Account account = response.body();
                            callback.onSuccess(account);
                        } else {
                            // A non-2xx status becomes a Throwable holding only the status, e.g. a
                            // 401 reply gives "code 401".
                            callback.onFailure(new Throwable("code " + response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<Account> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }
}
