/*
 * Retrofit describes the Zapier catch-hook call here. It is package-private, so only code in this
 * package, such as ZapierApiClient, can use it. Every argument becomes one form field of an
 * URL-encoded POST, and Retrofit leaves out fields whose value is null.
 */
package br.com.alsavel.android.vsp.data.api.zapier;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

interface ZapierService {
    /**
     * The zapier_product_id argument replaces the last path segment, so each product posts to its
     * own hook. The boolean so_unlocked is sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("hooks/catch/ZAPIER_ACCOUNT_ID/{zapier_product_id}/")
    Call<ZapierResponse> sendError(
            @Path("zapier_product_id") String zapier_product_id,
            @Field("duid") String duid,
            @Field("so_name") String soName,
            @Field("so_version") String soVersion,
            @Field("so_unlocked") boolean isRooted,
            @Field("ip") String ip,
            @Field("device_model") String deviceModel,
            @Field("app_version") String appVersion,

            @Field("profile_email") String profileEmail,
            @Field("profile_peid") String profilePeid,
            @Field("profile_ueid") String profileUeid,
            @Field("profile_name") String profileName,

            @Field("authorizer") String authorizer,
            @Field("message") String message,
            @Field("email") String email,
            @Field("message_subject") String message_subject);
}
