/*
 * Logs the user out; it takes no callback and returns nothing.
 */
package br.com.alsavel.android.vsp.domain.authentication.logout;

public interface LogoutRepository {
    void logout();
}
