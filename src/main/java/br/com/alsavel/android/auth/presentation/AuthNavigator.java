/*
 * Each goTo method builds its page on BASE_URL and hands the builder to open. open adds the
 * response_type=code and redirect_uri parameters shared by every page, then starts
 * AuthWebViewActivity with the finished URL as an extra.
 */
package br.com.alsavel.android.auth.presentation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the sign-in service's pages (sign in, edit profile, change profile) in AuthWebViewActivity.
 * Each page ends by redirecting to AuthWebViewActivity.REDIRECT_URI with a code.
 */
class AuthNavigator {
    /**
     * Paths such as authorize and profiles are appended to this as plain text, so it must keep its
     * trailing slash.
     */
    static final String BASE_URL = "https://api.service.example/";

    private final Context context;

    AuthNavigator(Context context) {
        this.context = context;
    }

    /**
     * force is sent as the text true or false.
     */
    void goToLogin(String clientId, String duid, boolean force) {
        open(Uri.parse(BASE_URL + "authorize").buildUpon()
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("duid", duid)
                .appendQueryParameter("force", String.valueOf(force)));
    }

    /**
     * profileId becomes a path segment that Uri.Builder encodes, giving for example
     * profiles/42?client_id=...&access_token=....
     */
    void goToEdit(String clientId, String accessToken, String profileId) {
        open(Uri.parse(BASE_URL + "profiles").buildUpon()
                .appendPath(profileId)
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("access_token", accessToken));
    }

    void goToChange(String clientId, String accessToken) {
        open(Uri.parse(BASE_URL + "profiles").buildUpon()
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("access_token", accessToken));
    }

    private void open(Uri.Builder page) {
        Uri url = page.appendQueryParameter("response_type", "code")
                .appendQueryParameter("redirect_uri", AuthWebViewActivity.REDIRECT_URI)
                .build();
        // FLAG_ACTIVITY_NEW_TASK allows context to be a non-Activity context, such as the
        // application.
        Intent intent = new Intent(context, AuthWebViewActivity.class)
                .putExtra(AuthWebViewActivity.EXTRA_URL, url.toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
