package br.com.alsavel.android.auth.data.sso;

import br.com.alsavel.android.auth.data.account.entity.Account;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Single sign-on of this device: the account signed in for the client and device id, and its end.
 */
public interface SSOService {
    @POST("sso/check")
    Call<Account> check(@Query("client_id") String clientID, @Query("duid") String duID);

    @POST("sso/logout")
    Call<SSOLogoutResponse> logout(@Query("client_id") String clientID, @Query("duid") String duID);
}
