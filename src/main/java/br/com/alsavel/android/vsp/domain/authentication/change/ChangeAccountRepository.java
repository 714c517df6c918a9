/*
 * Performs the account change and reports its outcome through the given callback.
 */
package br.com.alsavel.android.vsp.domain.authentication.change;

public interface ChangeAccountRepository {
    void change(ChangeAccountCallback callback);
}
