/*
 * Receives the outcome of an address lookup: the parsed reply or the failure cause.
 */
package br.com.alsavel.android.vsp.data.api.ip;

public interface IpApiCallback {
    void onSuccess(IpResponse ipResponse);
    void onFailure(Throwable t);
}
