/*
 * Receives the outcome of a sign-in: the account, or an AuthError whose errorType says why.
 */
package br.com.alsavel.android.auth.presentation;

import br.com.alsavel.android.auth.data.account.entity.Account;

import br.com.alsavel.android.auth.domain.error.AuthError;

public interface AuthListener {
    void onSuccess(Account account);

    void onError(AuthError e);
}
