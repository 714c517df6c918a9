/*
 * Receives the outcome of an account edit: the edited account on success, or a failure with no
 * detail.
 */
package br.com.alsavel.android.vsp.domain.authentication.edit;

import br.com.alsavel.android.vsp.domain.authentication.entity.Account;

public interface EditAccountCallback {
    void onEditSuccess(Account account);
    void onEditFailure();
}
