/*
 * Builds a GetAccount use case backed by a new AuthManager; each call creates a new instance.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.authentication;

import br.com.alsavel.android.vsp.domain.authentication.get.GetAccount;
import br.com.alsavel.android.vsp.presentation.factory.data.manager.authentication.AuthManagerFactory;

public class GetAccountFactory {
	public static GetAccount create() {
		return new GetAccount(
		    AuthManagerFactory.create()
		);
	}
}
