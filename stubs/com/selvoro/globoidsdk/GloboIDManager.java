// Stand-in for the legacy sign-in SDK's manager (com.selvoro.globoidsdk, served by no registry),
// a sign-in service that is not rebuilt: it reads the user that the legacy SDK kept in the app's
// preferences (file "globoidsdk", key "user", a JSON object with globoId, name, email, gender,
// birthdate in epoch ms, photoURL and glbId) and answers null where none was kept.
package com.selvoro.globoidsdk;

import android.app.Activity;
import android.content.Context;

import com.selvoro.globoidsdk.model.GloboUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class GloboIDManager {
    private static final GloboIDManager INSTANCE = new GloboIDManager();

    public interface UserCallback {
        void onCompleted(GloboUser globoUser);

        void onFailure(Exception exception);
    }

    public static GloboIDManager getInstance() {
        return INSTANCE;
    }

    public void getLoggedGloboUser(Activity activity, UserCallback callback) {
        String stored = activity.getSharedPreferences("globoidsdk", Context.MODE_PRIVATE).getString("user", null);
        if (stored == null) {
            callback.onCompleted(null);
            return;
        }
        GloboUser user;
        try {
            JSONObject json = new JSONObject(stored);
            user = new GloboUser(
                    json.getString("globoId"),
                    json.getString("name"),
                    json.getString("email"),
                    json.has("gender") ? json.getString("gender") : null,
                    json.has("birthdate") ? new Date(json.getLong("birthdate")) : null,
                    json.has("photoURL") ? json.getString("photoURL") : null,
                    json.getString("glbId"));
        } catch (JSONException e) {
            callback.onFailure(e);
            return;
        }
        callback.onCompleted(user);
    }
}
