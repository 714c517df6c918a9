/*
 * Performs the account edit and reports its outcome through the given callback.
 */
package br.com.alsavel.android.vsp.domain.authentication.edit;

public interface EditAccountRepository {
    void edit(EditAccountCallback callback);
}
