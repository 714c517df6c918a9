/*
 * Keeps a single first-login flag in a private SharedPreferences file.
 */
package br.com.alsavel.android.vsp.data.manager.firstlogin

import android.content.Context

import br.com.alsavel.android.vsp.domain.analytics.event.login.FirstLoginRepository

class FirstLoginManager(context: Context) : FirstLoginRepository {
    companion object {
        private const val FIRST_LOGIN_SHARED_PREFERENCES = "FIRST_LOGIN_SHARED_PREFERENCES"
        private const val FIRST_LOGIN_KEY = "FIRST_LOGIN_KEY"
    }

    private val sharedPreferences =
        context.getSharedPreferences(FIRST_LOGIN_SHARED_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * apply() updates the in-memory value at once and writes to disk in the background, so a
     * following isFirstLogin already sees the new flag.
     */
    override fun setFirstLogin(isFirst: Boolean) {
        sharedPreferences.edit().putBoolean(FIRST_LOGIN_KEY, isFirst).apply()
    }

    /**
     * Returns true until setFirstLogin has stored a value.
     */
    override fun isFirstLogin(): Boolean {
        return sharedPreferences.getBoolean(FIRST_LOGIN_KEY, true)
    }
}
