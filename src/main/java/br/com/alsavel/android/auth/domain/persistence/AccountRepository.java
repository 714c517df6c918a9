/*
 * Storage of the signed-in account: save, read back and delete. get may throw
 * NotAuthenticatedError instead of returning an account.
 */
package br.com.alsavel.android.auth.domain.persistence;

import br.com.alsavel.android.auth.data.account.entity.Account;

import br.com.alsavel.android.auth.domain.error.NotAuthenticatedError;

public interface AccountRepository {
    void save(Account account);

    Account get() throws NotAuthenticatedError;

    void delete();
}
