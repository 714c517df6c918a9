/*
 * Keeps a single boolean in shared preferences that records whether the tutorial has already been
 * seen, using the preferences file name as its key. sharedInstance must run first, because it is
 * the only place that assigns the static pref.
 */
package br.com.alsavel.android.vsp.presentation.ui.tutorial;

import android.content.Context;
import android.content.SharedPreferences;

public class TutorialUtils {
    private static final String TUTORIAL_PREFERENCES = "VSP_TUTORIAL_PREFERENCES";

    private static TutorialUtils sharedInstance;
    private static SharedPreferences pref;

    public static TutorialUtils sharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new TutorialUtils();
            // Only the context from the first call is used, and every later call returns the same
            // instance whatever context it passes.
            pref = context.getSharedPreferences(TUTORIAL_PREFERENCES, Context.MODE_MULTI_PROCESS);
        }
        return sharedInstance;
    }

    public boolean isFirstTime() {
        // Returns true until setIsNotFirstTime has stored false.
        return pref.getBoolean(TUTORIAL_PREFERENCES, true);
    }

    public void setIsNotFirstTime() {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(TUTORIAL_PREFERENCES, false);
        // apply commits the change to memory at once and writes it to disk in the background.
        editor.apply();
    }
}
