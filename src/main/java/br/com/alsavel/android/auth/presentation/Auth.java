/*
 * Public entry point: init stores one Auth and one AuthPresenter in static fields. Each operation
 * checks that init ran, remembers the caller's listener, and hands the work to the presenter.
 * Results come back through getListener, whose wrapper saves any new account before passing it on
 * to the remembered listener.
 */
package br.com.alsavel.android.auth.presentation;

import android.content.Context;
import androidx.annotation.NonNull;

import br.com.alsavel.android.auth.data.account.entity.Account;
import br.com.alsavel.android.auth.domain.error.AuthError;

public class Auth {
    private static Auth sAuth;
    private static AuthPresenter sPresenter;
    /**
     * Holds only the most recent listener, so if a second operation starts before the first
     * finishes, the first result goes to the second listener.
     */
    private AuthListener mListener;

    public static Auth getInstance() {
        verifyInit();
        return sAuth;
    }

    public static void init(@NonNull Context context,
                            @NonNull String clientId,
                            @NonNull String duid) {
        // Calling init again replaces both the instance and the presenter; a listener set on an
        // earlier instance is no longer used.
        Auth.sAuth = new Auth();
        Auth.sPresenter = AuthPresenterBuilder.create(context, clientId, duid);
    }

    public void login(boolean force, AuthListener listener) {
        verifyInit();
        this.mListener = listener;
        sPresenter.onLogin(force);
    }

    public void login(String code, AuthListener listener) {
        verifyInit();
        this.mListener = listener;
        sPresenter.onLogin(code);
    }

    public void editProfile(AuthListener listener) {
        verifyInit();
        this.mListener = listener;
        sPresenter.onEditProfile();
    }

    public void changeProfile(AuthListener listener) {
        verifyInit();
        this.mListener = listener;
        sPresenter.onChangeProfile();
    }

    /**
     * Leaves mListener untouched; logout reports nothing to any listener.
     */
    public void logout() {
        verifyInit();
        sPresenter.onLogout();
    }

    public void checkSSO(AuthListener listener) {
        verifyInit();
        this.mListener = listener;
        sPresenter.onCheckSSO();
    }

    public void getAccount(AuthListener listener) {
        verifyInit();
        this.mListener = listener;
        sPresenter.onGetAccount();
    }

    /**
     * The code that the sign-in page handed to AuthWebViewActivity; the account goes to the
     * listener of the call that opened the page.
     */
    static void onCode(String code) {
        verifyInit();
        sPresenter.onLogin(code);
    }

    private static void verifyInit() {
        if (sAuth == null ||
                sPresenter == null) {
            throw new RuntimeException("Auth not initialized. Need to call init before use.");
        }
    }

    public AuthListener getListener() {
        // A new wrapper is built per call, but it reads mListener when invoked, so it forwards to
        // whatever listener is current then. Login by code and the SSO check already save the
        // account before calling onSuccess, so on those paths it is written a second time here.
        return new AuthListener() {
            @Override
            public void onSuccess(Account account) {
                sPresenter.onNewUser(account);
                if (mListener != null) mListener.onSuccess(account);
            }

            @Override
            public void onError(AuthError e) {
                if (mListener != null) mListener.onError(e);
            }
        };
    }

    public boolean isAuthenticated() {
        return sPresenter.isAuthenticated();
    }
}
