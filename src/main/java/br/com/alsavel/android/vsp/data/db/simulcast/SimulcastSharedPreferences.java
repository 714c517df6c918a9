/*
 * Stores one simulcast string in a private SharedPreferences file under a single key, so callers
 * can save, read, delete and test for a locally cached value. Writes use apply, which queues the
 * disk write asynchronously; reads still see the new value at once.
 */
package br.com.alsavel.android.vsp.data.db.simulcast;

import android.content.Context;
import android.content.SharedPreferences;

public class SimulcastSharedPreferences {

    private static final String SIMULCAST_KEY = "SIMULCAST_SHARED_PREFERENCES";
    private static final String SIMULCAST_SHARED_PREFERENCES = "SIMULCAST_SHARED_PREFERENCES";

    private SharedPreferences sharedPreferences;

    public SimulcastSharedPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(SIMULCAST_SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Returns the empty string when nothing is stored, so use hasLocal to tell "absent" apart from
     * a stored empty string.
     */
    public String getSimulcasts() {
        return sharedPreferences.getString(SIMULCAST_KEY, "");
    }

    public void putSimulcast(String content) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SIMULCAST_KEY, content);
        editor.apply();
    }

    /**
     * After this, hasLocal returns false and getSimulcasts falls back to the empty string.
     */
    public void deleteSimulcast() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(SIMULCAST_KEY);
        editor.apply();
    }

    public boolean hasLocal() {
        return sharedPreferences.contains(SIMULCAST_KEY);
    }

}
