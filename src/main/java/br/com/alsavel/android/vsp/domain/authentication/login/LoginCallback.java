/*
 * Receives the logged-in account on success, or a failure with no detail.
 */
package br.com.alsavel.android.vsp.domain.authentication.login;

import br.com.alsavel.android.vsp.domain.authentication.entity.Account;

public interface LoginCallback {
    void onLoginSuccess(Account account);
    void onLoginFailure();
}
