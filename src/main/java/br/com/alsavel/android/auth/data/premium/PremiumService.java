package br.com.alsavel.android.auth.data.premium;

import br.com.alsavel.android.auth.data.premium.premium.PremiumResponse;
import br.com.alsavel.android.auth.data.premium.product.PremiumProduct;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The premium channels sold for the client, and the product page of one of them.
 */
public interface PremiumService {
    @GET("premiums")
    Call<PremiumResponse> getPremiums(@Query("client_id") String clientId);

    @GET("premiums/{product_id}")
    Call<PremiumProduct> getPremiumProduct(@Path("product_id") String productId);
}
