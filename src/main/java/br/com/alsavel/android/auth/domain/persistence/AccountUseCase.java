/*
 * Each method hands its call unchanged to the repository given at construction, so save, get and
 * delete behave exactly as that repository does. This includes get throwing NotAuthenticatedError.
 */
package br.com.alsavel.android.auth.domain.persistence;

import br.com.alsavel.android.auth.data.account.entity.Account;

import br.com.alsavel.android.auth.domain.error.NotAuthenticatedError;

/**
 * The signed-in account kept on this device.
 */
public class AccountUseCase {
    private final AccountRepository repository;

    public AccountUseCase(AccountRepository repository) {
        this.repository = repository;
    }

    public void save(Account account) {
        repository.save(account);
    }

    public Account get() throws NotAuthenticatedError {
        return repository.get();
    }

    public void delete() {
        repository.delete();
    }
}
