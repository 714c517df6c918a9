/*
 * Checks single sign-on state and reports it through the given callback.
 */
package br.com.alsavel.android.vsp.domain.authentication.sso;

public interface SSORepository {
    void checkSSO(CheckSSOCallback callback);
}
