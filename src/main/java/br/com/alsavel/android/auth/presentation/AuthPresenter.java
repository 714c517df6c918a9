/*
 * Carries out each Auth operation. It opens the login, edit and change screens through
 * AuthNavigator, exchanges a login code for an Account, checks and ends SSO sessions, and reads or
 * clears the stored Account through AccountUseCase. Outcomes go to
 * Auth.getInstance().getListener(), so Auth.init must have run before any callback fires, and
 * results reach whichever listener Auth holds at that moment.
 */
package br.com.alsavel.android.auth.presentation;

import br.com.alsavel.android.auth.data.account.entity.Account;
import br.com.alsavel.android.auth.data.sso.CheckSSOCallback;
import br.com.alsavel.android.auth.domain.authentication.sso.check.CheckSSOUseCase;
import br.com.alsavel.android.auth.domain.authentication.sso.logout.LogoutSSOUseCase;
import br.com.alsavel.android.auth.domain.error.IOError;
import br.com.alsavel.android.auth.domain.error.NotAuthenticatedError;
import br.com.alsavel.android.auth.domain.error.SSOCheckFailure;
import br.com.alsavel.android.auth.domain.persistence.AccountUseCase;
import br.com.alsavel.android.auth.domain.webview.getaccount.GetAccountCallback;
import br.com.alsavel.android.auth.domain.webview.getaccount.GetAccountUseCase;

class AuthPresenter {
    private final AuthNavigator navigator;
    private final String clientId;
    private final String duid;
    private final AccountUseCase accountUseCase;
    private final CheckSSOUseCase checkSSO;
    private final LogoutSSOUseCase logoutSSO;
    private final GetAccountUseCase getAccount;

    AuthPresenter(String clientId,
                  String duid,
                  AccountUseCase accountUseCase,
                  CheckSSOUseCase checkSSO,
                  LogoutSSOUseCase logoutSSO,
                  AuthNavigator navigator,
                  GetAccountUseCase getAccount) {
        this.navigator = navigator;
        this.clientId = clientId;
        this.duid = duid;
        this.accountUseCase = accountUseCase;
        this.checkSSO = checkSSO;
        this.logoutSSO = logoutSSO;
        this.getAccount = getAccount;
    }

    void onLogin(boolean force) {
        // Only navigates; nothing is reported to a listener from here.
        navigator.goToLogin(clientId, duid, force);
    }

    public void onLogin(String code) {
        getAccount.execute(code, new GetAccountCallback() {
            @Override
            public void onSuccess(Account account) {
                AuthListener listener = Auth.getInstance().getListener();
                // The account is saved before the listener is told, so a listener that calls
                // isAuthenticated or getAccount already sees it.
                accountUseCase.save(account);
                if (listener != null) {
                    listener.onSuccess(account);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                AuthListener listener = Auth.getInstance().getListener();
                if (listener != null) {
                    // Only the message of the cause is kept: a Throwable such as "code 500" from
                    // the HTTP client becomes an IOError with that same text.
                    listener.onError(new IOError(t.getMessage()));
                }
            }
        });
    }

    void onEditProfile() {
        try {
            // If no account is stored, the NotAuthenticatedError goes to the listener and no
            // screen opens. The profile id is read through account.user.profile, so each of those
            // must be present in the stored JSON.
            Account account = accountUseCase.get();
            navigator.goToEdit(
                    clientId,
                    account.accessToken,
                    account.user.profile.id
            );
        } catch (NotAuthenticatedError e) {
            Auth.getInstance().getListener().onError(e);
        }
    }

    void onChangeProfile() {
        try {
            // accountUseCase.get() is evaluated before goToChange runs, so when no account is
            // stored, navigation is skipped entirely.
            navigator.goToChange(
                    clientId,
                    accountUseCase.get().accessToken
            );
        } catch (NotAuthenticatedError notAuthenticatedError) {
            Auth.getInstance().getListener().onError(notAuthenticatedError);
        }
    }

    void onLogout() {
        // The local account is removed first, without waiting for the SSO logout, which reports no
        // outcome; a failed server logout still leaves the app logged out locally.
        accountUseCase.delete();
        logoutSSO.execute();
    }

    void onCheckSSO() {
        checkSSO.execute(new CheckSSOCallback() {
            @Override
            public void onCheckSuccess(Account account) {
                // Saved before notifying, in the same order as login by code; a failure is wrapped
                // as SSOCheckFailure carrying only the message.
                accountUseCase.save(account);
                Auth.getInstance().getListener().onSuccess(account);
            }

            @Override
            public void onCheckFailure(Throwable t) {
                Auth.getInstance().getListener().onError(
                        new SSOCheckFailure(t.getMessage()));
            }
        });
    }

    void onNewUser(Account account) {
        accountUseCase.save(account);
    }

    void onGetAccount() {
        try {
            Auth.getInstance().getListener().onSuccess(accountUseCase.get());
        } catch (NotAuthenticatedError notAuthenticatedError) {
            Auth.getInstance().getListener().onError(notAuthenticatedError);
        }
    }

    boolean isAuthenticated() {
        try {
            // Returns true when a stored account reads back as non-null. A NotAuthenticatedError,
            // e.g. when nothing was ever saved, yields false instead of propagating.
            return accountUseCase.get() != null;
        } catch (NotAuthenticatedError e) {
            return false;
        }
    }
}
