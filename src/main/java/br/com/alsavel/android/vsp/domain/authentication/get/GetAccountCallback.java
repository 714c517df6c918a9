/*
 * Receives the fetched account on success, or a failure signal that carries no detail.
 */
package br.com.alsavel.android.vsp.domain.authentication.get;

import br.com.alsavel.android.vsp.domain.authentication.entity.Account;

public interface GetAccountCallback {
    void onGetAccountSuccess(Account account);
    void onGetAccountFailure();
}
