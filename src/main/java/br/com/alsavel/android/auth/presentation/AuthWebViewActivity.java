/*
 * onCreate builds a WebView in code, enables JavaScript and loads the URL from EXTRA_URL; every
 * link the page follows passes through onRedirect. Results leave only through Auth's static entry
 * points: a code goes to Auth.onCode, and errors go to the listener returned by
 * Auth.getInstance().
 */
package br.com.alsavel.android.auth.presentation;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.alsavel.android.auth.domain.error.AuthError;
import br.com.alsavel.android.auth.domain.error.ErrorType;

/**
 * Shows a page of the sign-in service (see AuthNavigator). When the page redirects to REDIRECT_URI
 * its code goes to Auth; leaving the page before that reports CANCELED_BY_USER.
 */
public class AuthWebViewActivity extends Activity {
    static final String EXTRA_URL = "EXTRA_URL";
    /**
     * Matched as a prefix in onRedirect, so it must equal the redirect_uri that AuthNavigator
     * sends.
     */
    static final String REDIRECT_URI = "http://auth.response.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return onRedirect(url);
            }
        });
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    boolean onRedirect(String url) {
        // Any other URL returns false, so the WebView loads it itself.
        if (!url.startsWith(REDIRECT_URI)) return false;
        String code = Uri.parse(url).getQueryParameter("code");
        if (code != null) {
            Auth.onCode(code);
        } else {
            Auth.getInstance().getListener().onError(new AuthError(ErrorType.CANCELED_BY_USER, "no code"));
        }
        // The page closes after either outcome; returning true keeps the WebView from loading the
        // redirect address.
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        Auth.getInstance().getListener().onError(new AuthError(ErrorType.CANCELED_BY_USER, "canceled"));
        super.onBackPressed();
    }
}
