/*
 * Wires an AuthPresenter from concrete clients. One SSOApiClient instance backs both the SSO check
 * and the logout use cases, stored accounts live in AccountSharedPreferences, and code exchange
 * goes through AccountApiClient.
 */
package br.com.alsavel.android.auth.presentation;

import android.content.Context;

import br.com.alsavel.android.auth.data.account.api.AccountApiClient;
import br.com.alsavel.android.auth.data.account.local.AccountSharedPreferences;
import br.com.alsavel.android.auth.data.sso.SSOApiClient;
import br.com.alsavel.android.auth.domain.authentication.sso.check.CheckSSOUseCase;
import br.com.alsavel.android.auth.domain.authentication.sso.logout.LogoutSSOUseCase;
import br.com.alsavel.android.auth.domain.persistence.AccountUseCase;
import br.com.alsavel.android.auth.domain.webview.getaccount.GetAccountUseCase;

class AuthPresenterBuilder {

    static AuthPresenter create(Context context,
                                String clientId,
                                String duid) {

        SSOApiClient client = new SSOApiClient(clientId, duid);

        return new AuthPresenter(
                clientId,
                duid,
                new AccountUseCase(new AccountSharedPreferences(
                        context.getApplicationContext())),
                new CheckSSOUseCase(client),
                new LogoutSSOUseCase(client),
                new AuthNavigator(context.getApplicationContext()),
                new GetAccountUseCase(new AccountApiClient())
        );

    }
}
