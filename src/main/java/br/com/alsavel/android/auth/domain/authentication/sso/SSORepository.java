/*
 * Checks this device's SSO account through a callback, and ends that SSO session.
 */
package br.com.alsavel.android.auth.domain.authentication.sso;

import br.com.alsavel.android.auth.data.sso.CheckSSOCallback;

public interface SSORepository {
    void checkSSO(CheckSSOCallback callback);

    void logoutSSO();
}
