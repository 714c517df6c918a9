// Stand-in for Urban Airship's push message (com.urbanairship, served by no registry): the data
// of a push, with its "alert" text and its "actions" (a JSON object of action name to value).
package com.urbanairship.push;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PushMessage {
    static final String ALERT = "alert";
    static final String ACTIONS = "actions";

    private final Bundle extras;

    public PushMessage(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    public String getAlert() {
        return extras.getString(ALERT);
    }

    public Map<String, String> getActions() {
        Map<String, String> actions = new HashMap<>();
        String json = extras.getString(ACTIONS);
        if (json == null) {
            return actions;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> names = object.keys(); names.hasNext(); ) {
                String name = names.next();
                actions.put(name, object.optString(name));
            }
        } catch (JSONException e) {
            // a push whose actions don't parse has none
        }
        return actions;
    }
}
