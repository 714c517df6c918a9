/*
 * Passes an SSO check straight to the repository given at construction. execute returns nothing,
 * so the result reaches the caller only through the CheckSSOCallback.
 */
package br.com.alsavel.android.auth.domain.authentication.sso.check;

import br.com.alsavel.android.auth.data.sso.CheckSSOCallback;
import br.com.alsavel.android.auth.domain.authentication.sso.SSORepository;

public class CheckSSOUseCase {
    private final SSORepository repository;

    public CheckSSOUseCase(SSORepository repository) {
        this.repository = repository;
    }

    public void execute(CheckSSOCallback callback) {
        repository.checkSSO(callback);
    }
}
