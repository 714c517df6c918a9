/*
 * Persists LGPD banner data, its cache timestamp, a proceed-click date and a version code in one
 * private SharedPreferences file. Every getter and setter opens that file through
 * getSharedPreferences. Setters write with apply, so a value is visible to later reads in the same
 * process at once, while the disk write finishes in the background.
 */
package com.selvoro.nativesdk.data.local

import android.content.Context
import android.content.SharedPreferences

import java.util.Date

internal object SharedPreferencesManager {

    private const val SHARED_DATA_NAME = "SOLTELIN_NATIVE_LGPD"
    private const val SHARED_LGPD_DATA = "SOLTELIN_NATIVE_LGPD_DATA"
    private const val SHARED_CLICK_DATE = "SOLTELIN_NATIVE_PROCEED_CLICK_DATE"
    private const val SHARED_LGPD_CACHE_DATE = "SOLTELIN_NATIVE_LGPD_CACHE_DATE"
    private const val SHARED_VERSION_CODE = "SOLTELIN_NATIVE_LGPD_VERSION_CODE"

    internal fun getSharedPreferences(context: Context): SharedPreferences {
        // The file name is prefixed with the package name, so each host app gets its own
        // preferences file.
        return context.getSharedPreferences(context.packageName + SHARED_DATA_NAME, Context.MODE_PRIVATE)
    }

    fun saveProceedClickDate(context: Context, data: String) {
        val preferences = getSharedPreferences(context).edit()
        preferences.putString(SHARED_CLICK_DATE, data)
        preferences.apply()
    }

    fun getProceedClickDate(context: Context): String? {
        return getSharedPreferences(context).getString(SHARED_CLICK_DATE, null)
    }

    fun saveVersionCode(context: Context, data: Float) {
        val preferences = getSharedPreferences(context).edit()
        preferences.putFloat(SHARED_VERSION_CODE, data)
        preferences.apply()
    }

    fun saveDate(context: Context, date: Long) {
        val preferences = getSharedPreferences(context).edit()
        preferences.putLong(SHARED_LGPD_CACHE_DATE, date)
        preferences.apply()
    }

    fun getDate(context: Context): Long? {
        val date = Date().time
        // When no cache date has been saved, the current time is returned, so a missing entry
        // reads as if the data were cached just now.
        return getSharedPreferences(context).getLong(SHARED_LGPD_CACHE_DATE, date)
    }

    fun saveData(context: Context, data: String) {
        val preferences = getSharedPreferences(context).edit()
        preferences.putString(SHARED_LGPD_DATA, data)
        preferences.apply()
    }

    fun getData(context: Context): String? {
        return getSharedPreferences(context).getString(SHARED_LGPD_DATA, null)
    }

    fun getVersionCode(context: Context ): Float {
        // Returns 2.0f when no version code has been saved.
        return getSharedPreferences(context).getFloat(SHARED_VERSION_CODE,  2.0f)
    }
}
