/*
 * Adapts the listener-based Auth object from the auth library to the app's repositories for login,
 * profile change, logout, account lookup and SSO check. Each operation forwards to the matching
 * Auth call with an anonymous listener. On success the listener maps the library Account through
 * AccountEntityMapper; on error it reports to the domain callback. One Auth instance, supplied by
 * the constructor, serves all these calls.
 */
package br.com.alsavel.android.vsp.data.manager.authentication;

import br.com.alsavel.android.auth.data.account.entity.Account;
import br.com.alsavel.android.auth.domain.error.AuthError;
import br.com.alsavel.android.auth.domain.error.ErrorType;
import br.com.alsavel.android.auth.presentation.Auth;
import br.com.alsavel.android.auth.presentation.AuthListener;
import br.com.alsavel.android.vsp.domain.authentication.change.ChangeAccountCallback;
import br.com.alsavel.android.vsp.domain.authentication.change.ChangeAccountRepository;
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccountCallback;
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccountRepository;
import br.com.alsavel.android.vsp.domain.authentication.login.LoginCallback;
import br.com.alsavel.android.vsp.domain.authentication.login.LoginRepository;
import br.com.alsavel.android.vsp.domain.authentication.logout.LogoutRepository;
import br.com.alsavel.android.vsp.domain.authentication.sso.CheckSSOCallback;
import br.com.alsavel.android.vsp.domain.authentication.sso.SSORepository;

public class AuthManager implements
        LoginRepository,
        ChangeAccountRepository,
        LogoutRepository,
        GetAccountRepository,
        SSORepository
        {

    private Auth auth;

    public AuthManager (Auth auth){
        this.auth = auth;
    }

    @Override
    public void login(final LoginCallback callback) {
        this.auth.login(false,  new AuthListener() {
                    @Override
                    public void onSuccess(Account account) {
                        callback.onLoginSuccess( AccountEntityMapper.from(account) );
                    }

                    @Override
                    public void onError(AuthError authError) {
                        // A CANCELED_BY_USER error fires neither success nor failure, so callers
                        // get no callback when the user cancels.
                        if (authError.errorType != ErrorType.CANCELED_BY_USER ) {
                            callback.onLoginFailure();
                        }
                    }
                });
    }

    @Override
    public void checkSSO(final CheckSSOCallback callback) {
        this.auth.checkSSO(new AuthListener() {
            @Override
            public void onSuccess(Account account) {
                callback.isAuthenticated(AccountEntityMapper.from(account));
            }

            @Override
            public void onError(AuthError authError) {

                // A NOT_AUTHENTICATED error triggers notAuthenticated first; every other error
                // type falls through the empty default.
                switch ( authError.errorType ){
                    case NOT_AUTHENTICATED:
                        callback.notAuthenticated();
                        break;
                    default:

                }

                // Runs for every error, including NOT_AUTHENTICATED, which therefore delivers
                // notAuthenticated and then onSSOFailure.
                callback.onSSOFailure();
            }

        });
    }

    @Override
    public void logout() {
        // Forwards with no listener, so the domain side receives no completion or error signal
        // from logout.
        this.auth.logout();
    }

    @Override
    public void get(final GetAccountCallback callback) {
        this.auth.getAccount(new AuthListener() {
            @Override
            public void onSuccess(Account account) {
                callback.onGetAccountSuccess( AccountEntityMapper.from(account) );
            }

            @Override
            public void onError(AuthError authError) {
                // Every error type, cancellation included, is reported as failure, unlike login
                // and change.
                callback.onGetAccountFailure();
            }
        });
    }

    @Override
    public void change(final ChangeAccountCallback callback) {
        auth.changeProfile( new AuthListener() {
            @Override
            public void onSuccess(Account account) {
                callback.onChangeSuccess( AccountEntityMapper.from(account) );
            }

            @Override
            public void onError(AuthError authError) {
                // Same cancellation rule as login: a user who backs out of the profile change gets
                // no callback.
                if (authError.errorType != ErrorType.CANCELED_BY_USER ) {
                    callback.onChangeFailure();
                }
            }
        });
    }

}
