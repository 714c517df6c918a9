/*
 * Persists the provider list as a single JSON string under one key in private shared preferences,
 * using one Gson instance for both writing and reading. save serializes and overwrites that key.
 * get parses it back, or returns an empty list when nothing is stored. clean removes the key.
 */
package com.selvoro.playground.globoauth.getprovider.get.repository

import android.content.Context
import android.content.SharedPreferences
import com.selvoro.playground.globoauth.getprovider.Provider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

class ProviderRepositoryImpl (context: Context) : ProviderRepository {
    private val sharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    /**
     * The same date pattern is used for saving and loading, so stored dates look like
     * 2020-01-31T12:00:00 with no time zone and must match it to parse back.
     */
    private val gson = GsonBuilder()
        .setDateFormat(DATE_PATTERN)
        .create()

    override fun save(providers: List<Provider>) {
        val json = gson.toJson(providers)

        sharedPreferences.edit()
            .putString(PREF_KEY, json)
            .apply()
    }

    override fun get() : List<Provider> {
        var data: List<Provider> = emptyList()
        val json = sharedPreferences.getString(PREF_KEY, null)
        json?.let {
            // The anonymous TypeToken subclass keeps the List<Provider> element type, which a
            // plain class literal would lose to erasure.
            val type = object : TypeToken<List<Provider>>() {}.type
            data = gson.fromJson(json, type)
        }

        return data
    }

    override fun clean() {
        sharedPreferences.edit()
            .putString(PREF_KEY, null)
            .apply()
    }

    companion object {
        private const val PREF_NAME = "PROVIDER_STORAGE_SHARED_PREFERENCES_NAME."
        private const val PREF_KEY = "PROVIDER_STORAGE_SHARED_PREFERENCES_KEY"
        private const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
    }
}
