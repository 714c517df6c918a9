/*
 * Edits the account through the repository and, on success, hands the edited account to the
 * caller. It then refreshes UX data and user preferences with the account's access token and
 * re-associates notifications with the account. A failure is forwarded with no follow-up work, and
 * execute() itself always returns null.
 */
package br.com.alsavel.android.vsp.domain.authentication.edit;

import br.com.alsavel.android.vsp.domain.UseCase;
import br.com.alsavel.android.vsp.domain.authentication.entity.Account;
import br.com.alsavel.android.vsp.domain.notification.remote.association.associateuser.AssociateUserNotification;
import br.com.alsavel.android.vsp.domain.userpreferences.fetch.FetchUserPreferences;
import br.com.alsavel.android.vsp.domain.ux.fetch.FetchUX;

public class EditAccount extends UseCase<Void> {
    private final FetchUserPreferences fetchUserPreferences;
    private EditAccountRepository repository;
    private EditAccountCallback callback;
    private final FetchUX fetchUX;
    private AssociateUserNotification associateUserNotification;

    public EditAccount(EditAccountRepository repository,
                       FetchUX fetchUX,
                       AssociateUserNotification associateUserNotification,
                       FetchUserPreferences fetchUserPreferences) {
        this.repository = repository;
        this.fetchUX = fetchUX;
        this.fetchUserPreferences = fetchUserPreferences;
        this.associateUserNotification = associateUserNotification;
    }

    @Override
    public Void execute() {
        // The anonymous listener reads the callback field only when the repository answers, so
        // with() must have been called by then or the listener throws a NullPointerException.
        repository.edit(new EditAccountCallback() {
            @Override
            public void onEditSuccess(Account account) {
                // The caller is notified before the follow-up use cases start, so it sees the
                // edited account even if a later step fails.
                callback.onEditSuccess(account);
                fetchUX.with(account.accessToken).execute();
                fetchUserPreferences.with(account.accessToken).execute();
                associateUserNotification.with(account).execute();
            }

            @Override
            public void onEditFailure() {
                callback.onEditFailure();
            }
        });
        return null;
    }

    /**
     * Returns this so with(...).execute() can be chained.
     */
    public EditAccount with(EditAccountCallback callback) {
        this.callback = callback;
        return this;
    }
}
