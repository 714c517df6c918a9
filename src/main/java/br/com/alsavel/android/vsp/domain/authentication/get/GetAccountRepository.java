/*
 * Loads the current account and reports it through the given callback.
 */
package br.com.alsavel.android.vsp.domain.authentication.get;

public interface GetAccountRepository {
    void get(GetAccountCallback callback);
}
