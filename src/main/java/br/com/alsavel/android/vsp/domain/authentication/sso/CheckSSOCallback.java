/*
 * Three outcomes of an SSO check: authenticated with an account, not authenticated, or the check
 * itself failed.
 */
package br.com.alsavel.android.vsp.domain.authentication.sso;

import br.com.alsavel.android.vsp.domain.authentication.entity.Account;

public interface CheckSSOCallback {
    void isAuthenticated(Account account);
    void notAuthenticated();
    void onSSOFailure();
}
