/*
 * Runs an account change through the repository and, on success, hands the new account to the
 * caller, then refreshes UX data, user preferences and the notification association with it. A
 * failure is only forwarded, with no follow-up work. Set the callback with with() before
 * execute(), because the inner listener calls it directly. execute() returns null once the
 * repository call returns, so results arrive only through the callback.
 */
package br.com.alsavel.android.vsp.domain.authentication.change;

import br.com.alsavel.android.vsp.domain.UseCase;
import br.com.alsavel.android.vsp.domain.authentication.entity.Account;
import br.com.alsavel.android.vsp.domain.notification.remote.association.associateuser.AssociateUserNotification;
import br.com.alsavel.android.vsp.domain.userpreferences.fetch.FetchUserPreferences;
import br.com.alsavel.android.vsp.domain.ux.fetch.FetchUX;

public class ChangeAccount extends UseCase<Void> {

    private final FetchUX fetchUX;
    private ChangeAccountRepository repository;
    private ChangeAccountCallback callback;
    private AssociateUserNotification associateUserNotification;
    private final FetchUserPreferences fetchUserPreferences;

    public ChangeAccount(ChangeAccountRepository repository,
                         FetchUX fetchUX,
                         AssociateUserNotification associateUserNotification,
                         FetchUserPreferences fetchUserPreferences) {
        this.repository = repository;
        this.fetchUX = fetchUX;
        this.associateUserNotification = associateUserNotification;
        this.fetchUserPreferences = fetchUserPreferences;
    }

    /**
     * Stores the caller's callback and returns this, so with(...).execute() can be chained. The
     * listener reads this field only when the repository answers, so a later with() call redirects
     * a pending result.
     */
    public ChangeAccount with(ChangeAccountCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public Void execute() {
        repository.change(new ChangeAccountCallback() {

            @Override
            public void onChangeSuccess(Account account) {
                // The caller hears of success first. The three follow-up use cases run afterwards:
                // the first two are keyed by the new account's access token, the third by the
                // whole account.
                callback.onChangeSuccess(account);
                fetchUX.with(account.accessToken).execute();
                fetchUserPreferences.with(account.accessToken).execute();
                associateUserNotification.with(account)
                        .execute();
            }

            @Override
            public void onChangeFailure() {
                callback.onChangeFailure();
            }
        });
        return null;
    }

}
