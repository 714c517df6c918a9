/*
 * Receives the webhook outcome. onFailure covers both network errors and non-2xx replies that were
 * wrapped as "code N".
 */
package br.com.alsavel.android.vsp.data.api.zapier;

public interface ZapierApiClientCallback {
    void onSuccess(ZapierResponse zapierResponse);

    void onFailure(Throwable t);
}
