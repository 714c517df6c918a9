/*
 * Supplies private-mode SharedPreferences whose file name is the app package name plus a fixed
 * suffix, fetched from the application context on each access.
 */
package com.selvoro.video.player.storage

import android.content.Context
import android.content.SharedPreferences

import io.meltaria.player.base.BaseObject

internal object Prefs {

    private val sharedPreferencesName: String =
        BaseObject.applicationContext.packageName + ".com.selvoro.video.player.sharedPreferences"

    val sharedPreferences: SharedPreferences
        get() {
            return BaseObject.applicationContext.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
        }
}
