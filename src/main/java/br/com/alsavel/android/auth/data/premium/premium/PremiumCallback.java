/*
 * Receives the premiums answer, or the error of fetching it.
 */
package br.com.alsavel.android.auth.data.premium.premium;

public interface PremiumCallback {
    void onSuccess(PremiumResponse response);

    void onFailure(Throwable t);
}
