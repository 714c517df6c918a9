/*
 * Keeps at most one Account as a JSON string under a single key in a private SharedPreferences
 * file, with Gson converting in both directions. save overwrites the key, get reads it back or
 * throws when nothing is stored, and delete removes it.
 */
package br.com.alsavel.android.auth.data.account.local;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.alsavel.android.auth.data.account.entity.Account;
import br.com.alsavel.android.auth.domain.error.NotAuthenticatedError;
import br.com.alsavel.android.auth.domain.persistence.AccountRepository;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class AccountSharedPreferences implements AccountRepository {

    private final SharedPreferences sharedPref;

    private static final String ACCOUNT_SHARED_PREFERENCES_KEY =
            "ACCOUNT_SHARED_PREFERENCES_KEY";
    private static final String ACCOUNT_KEY = "ACCOUNT_KEY";

    public AccountSharedPreferences(Context context) {
        sharedPref = context.getSharedPreferences(
                ACCOUNT_SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
    }

    @Override
    public void save(Account account) {
        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(account);
        // apply() writes to disk in the background but updates the in-memory map at once, so a get
        // right after save already sees the new JSON.
        editor.putString(ACCOUNT_KEY, json).apply();
    }

    @Override
    public Account get() throws NotAuthenticatedError {
        // A missing key and a stored empty string are both treated as not logged in, because the
        // default is "" and only emptiness is checked.
        String json = sharedPref.getString(ACCOUNT_KEY, "");
        if (json.isEmpty()) {
            throw new NotAuthenticatedError("Not logged.");
        }
        Gson gson = new Gson();
        return gson.fromJson(json, Account.class);
    }

    @Override
    public void delete() {
        sharedPref.edit().remove(ACCOUNT_KEY).apply();
    }

}
