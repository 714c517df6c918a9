/*
 * Receives the outcome of an account change: the switched account on success, or a failure with no
 * detail.
 */
package br.com.alsavel.android.vsp.domain.authentication.change;

import br.com.alsavel.android.vsp.domain.authentication.entity.Account;

public interface ChangeAccountCallback {
    void onChangeSuccess(Account account);
    void onChangeFailure();
}
