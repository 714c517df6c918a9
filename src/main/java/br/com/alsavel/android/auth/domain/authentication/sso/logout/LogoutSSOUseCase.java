/*
 * Ends SSO by delegating to the repository given at construction; execute reports no result to its
 * caller.
 */
package br.com.alsavel.android.auth.domain.authentication.sso.logout;

import br.com.alsavel.android.auth.domain.authentication.sso.SSORepository;

public class LogoutSSOUseCase {
    private final SSORepository repository;

    public LogoutSSOUseCase(SSORepository repository) {
        this.repository = repository;
    }

    public void execute() {
        repository.logoutSSO();
    }
}
