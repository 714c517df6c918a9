/*
 * Performs login and reports the result through the given callback.
 */
package br.com.alsavel.android.vsp.domain.authentication.login;

public interface LoginRepository {
    void login(LoginCallback callback);
}
