/*
 * Retrofit call that trades the sign-in page's code for the Account at the token path.
 */
package br.com.alsavel.android.auth.data.account.api;

import br.com.alsavel.android.auth.data.account.entity.Account;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Trades the code of the sign-in page for the account.
 */
public interface AccountService {
    /**
     * The three values go as form-encoded body fields, not as query parameters.
     */
    @FormUrlEncoded
    @POST("token")
    Call<Account> getAccount(@Field("grant_type") String grantType,
                             @Field("code") String code,
                             @Field("redirect_uri") String redirectUri);
}
