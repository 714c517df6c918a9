/*
 * Builds an AuthManager around the shared Auth instance returned by Auth.getInstance().
 */
package br.com.alsavel.android.vsp.presentation.factory.data.manager.authentication;

import br.com.alsavel.android.auth.presentation.Auth;
import br.com.alsavel.android.vsp.data.manager.authentication.AuthManager;

public class AuthManagerFactory {
	public static AuthManager create() {
		return new AuthManager(Auth.getInstance());
	}
}
