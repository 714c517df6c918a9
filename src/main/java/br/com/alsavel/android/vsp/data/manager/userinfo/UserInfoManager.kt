/*
 * Fetches user preferences from the remote user-experience service and caches them on the device
 * as one JSON string in SharedPreferences. fetchUserPreferences makes a synchronous call and turns
 * the response body into domain preferences through UserPreferencesMapper. Saving, reading and
 * clearing all share a single preferences key, so getUserPreferences returns only what
 * saveUserPreferences last stored.
 */
package br.com.alsavel.android.vsp.data.manager.userinfo

import android.content.SharedPreferences

import br.com.alsavel.android.vsp.data.api.ServiceFactory
import br.com.alsavel.android.vsp.data.api.ux.UXService
import br.com.alsavel.android.vsp.domain.userpreferences.UserPreferences
import br.com.alsavel.android.vsp.domain.userpreferences.UserPreferencesRepository

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented

import java.io.IOException

@Instrumented
class UserInfoManager(
    private val authorization: String,
    product: String,
    private val sharedPreferences: SharedPreferences
) : UserPreferencesRepository {

    /**
     * The product becomes its own path segment after the version, and the trailing slash lets
     * endpoint paths append beneath it.
     */
    private val baseURL: String = "$BASE_URL_PRODUCTION/$VERSION/$product/"

    private val service = ServiceFactory.make(baseURL, UXService::class.java)

    @Throws(IOException::class)
    override fun fetchUserPreferences(token: String): UserPreferences {
        // execute() blocks the calling thread until the response arrives, so callers must run this
        // off the main thread.
        service.getUserInfo(authorization, token).execute().run {
            if (isSuccessful) {
                body()?.let { userInfoModelRest ->
                    return UserPreferencesMapper.from(userInfoModelRest)
                }
            }
            // Reached on a non-success status or on a success with an empty body, and the message
            // is the status code, so an empty 200 response throws "200".
            IOException(code().toString()).run {
                printStackTrace()
                throw this
            }
        }
    }

    override fun saveUserPreferences(userPreferences: UserPreferences) {
        val editor = sharedPreferences.edit()
        val gson = Gson()
        // apply() writes in the background and replaces any earlier stored value.
        editor.putString(SHARED_PREFERENCES_USER_INFO_KEY, gson.toJson(userPreferences)).apply()
    }

    override fun getUserPreferences(): UserPreferences? {
        val gson = Gson()
        // An empty default stands in for a missing entry, and Gson parses empty input to null, so
        // this method returns null until preferences are saved.
        val json = sharedPreferences.getString(SHARED_PREFERENCES_USER_INFO_KEY, "")
        return gson.fromJson(json, UserPreferences::class.java)
    }

    override fun cleanUserPreferences() {
        sharedPreferences.edit().remove(SHARED_PREFERENCES_USER_INFO_KEY).apply()
    }

    companion object {
        private const val BASE_URL_PRODUCTION: String = "https://api-user-experience.example"
        private const val SHARED_PREFERENCES_USER_INFO_KEY = "SHARED_PREFERENCES_USER_INFO_KEY"
        private const val VERSION = "v1"
    }
}
