/*
 * Saves a single ServiceType as its toString text in a private SharedPreferences file and restores
 * it with ServiceType.valueOf.
 */
package com.selvoro.playground.globoauth.servicestorage

import android.content.Context
import com.selvoro.playground.globoauth.ServiceType

class ServiceStorageImpl(context: Context) : ServiceStorage {

    companion object {
        private const val PREF_NAME = "SERVICE_STORAGE_SHARED_PREFERENCES_NAME."
        private const val PREF_KEY = "SERVICE_STORAGE_SHARED_PREFERENCES_KEY"
    }

    private val sharedPreferences =
        context.getSharedPreferences(
            PREF_NAME,
            Context.MODE_PRIVATE
        )

    override fun get(): ServiceType? {
        // Returns null when nothing is saved. A stored string that matches no constant makes
        // valueOf throw IllegalArgumentException.
        return sharedPreferences.getString(PREF_KEY, null)?.let { ServiceType.valueOf(it) }
    }

    override fun save(serviceType: ServiceType) {
        // commit writes synchronously, so the value is on disk before save returns.
        sharedPreferences.edit().putString(PREF_KEY, serviceType.toString()).commit()
    }

    override fun clean() {
        // clear empties the whole preferences file, not only PREF_KEY.
        sharedPreferences.edit().clear().commit()
    }

}
