/*
 * Persists OTT service ids as a single JSON array string under one key in a private
 * SharedPreferences file, using Gson to convert in both directions.
 */
package com.selvoro.playground.globoauth.ott.repository

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

class OttServiceIdRepositoryImpl(context: Context) : OttServiceIdRepository {

    companion object {
        private const val PREF_NAME = "OTT_SERVICE_ID_STORAGE_SHARED_PREFERENCES_NAME."
        private const val PREF_KEY = "OTT_SERVICE_ID_STORAGE_SHARED_PREFERENCES_KEY"
    }

    private val gson = GsonBuilder().create()
    private val sharedPreferences =
        context.getSharedPreferences(
            PREF_NAME,
            Context.MODE_PRIVATE
        )

    override fun save(ottServiceId: String) {
        // This is a read-modify-write: loading into a set makes a repeated id a no-op. For
        // example, with stored [a, b], saving b writes [a, b] again.
        val ottServicesId = get().toMutableSet()
        ottServicesId.add(ottServiceId)
        ottServicesId.distinct()
        val ottServicesIdStored = gson.toJson(ottServicesId)
        // apply updates the in-memory preferences at once, so a following get sees the new list,
        // while the disk write happens in the background.
        sharedPreferences.edit().putString(PREF_KEY, ottServicesIdStored).apply()
    }

    override fun get(): List<String> {
        var ottServicesId: List<String> = emptyList()
        // A missing key, including after clean, gives an empty list.
        val json = sharedPreferences.getString(PREF_KEY, null)
        if (json != null) {
            ottServicesId = gson.fromJson(json, object : TypeToken<List<String>>() {}.type)
        }
        return ottServicesId
    }

    override fun clean() {
        // Putting null removes the key, so later reads return an empty list.
        sharedPreferences.edit().putString(PREF_KEY, null).apply()
    }
}
