/*
 * Receives the account found by an SSO check, or why it failed.
 */
package br.com.alsavel.android.auth.data.sso;

import br.com.alsavel.android.auth.data.account.entity.Account;

public interface CheckSSOCallback {
    void onCheckSuccess(Account account);

    void onCheckFailure(Throwable t);
}
