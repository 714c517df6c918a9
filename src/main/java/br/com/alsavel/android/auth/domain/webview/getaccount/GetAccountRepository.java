/*
 * Gets the account for a code asynchronously, answering through the callback.
 */
package br.com.alsavel.android.auth.domain.webview.getaccount;

public interface GetAccountRepository {
    void getAccountAsync(String code, GetAccountCallback callback);
}
