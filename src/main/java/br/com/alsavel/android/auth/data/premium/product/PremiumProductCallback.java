/*
 * Receives one premium channel's product page, or the error fetching it.
 */
package br.com.alsavel.android.auth.data.premium.product;

public interface PremiumProductCallback {
    void onSuccess(PremiumProduct product);

    void onFailure(Throwable t);
}
