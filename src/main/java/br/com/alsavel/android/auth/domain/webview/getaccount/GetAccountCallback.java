/*
 * Receives the account for a sign-in code, or the error getting it.
 */
package br.com.alsavel.android.auth.domain.webview.getaccount;

import br.com.alsavel.android.auth.data.account.entity.Account;

public interface GetAccountCallback {
    void onSuccess(Account account);

    void onFailure(Throwable t);
}
