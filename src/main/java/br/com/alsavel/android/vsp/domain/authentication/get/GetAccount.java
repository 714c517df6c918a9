/*
 * Fetches the current account by handing the stored callback straight to the repository, with no
 * follow-up work on success. Set the callback with with() before execute(), otherwise the
 * repository receives null.
 */
package br.com.alsavel.android.vsp.domain.authentication.get;

import br.com.alsavel.android.vsp.domain.UseCase;

public class GetAccount extends UseCase<Void> {

    private GetAccountRepository repository;
    private GetAccountCallback callback;

    public GetAccount(GetAccountRepository repository) {
        this.repository = repository;
    }

    public GetAccount with(GetAccountCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public Void execute() {
        repository.get(callback);
        return null;
    }
}
