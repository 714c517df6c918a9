/*
 * Remembers in SharedPreferences whether the GPS permission was already asked, using the file name
 * as the key too.
 */
package br.com.alsavel.android.vsp.data.db.gpspermission

import android.content.Context
import android.content.SharedPreferences

import br.com.alsavel.android.vsp.domain.gps.ask.GpsPermissionAskStatusRepository

class GpsPermissionSharedPreferences(val context: Context) : GpsPermissionAskStatusRepository {

    private val GPS_PERMISSION_SHARED_PREFERENCES = "GPS_PERMISSION_SHARED_PREFERENCES"
    private val GPS_PERMISSION_KEY = GPS_PERMISSION_SHARED_PREFERENCES

    private val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(GPS_PERMISSION_SHARED_PREFERENCES, Context.MODE_PRIVATE)


    /**
     * Reads false until a value is first written.
     */
    override var wasAlreadyAsked: Boolean get() {
        return sharedPreferences.getBoolean(GPS_PERMISSION_KEY, false)
    }

    set(status) {
        // Inside this block, apply() resolves to the Editor's own method, which saves in the
        // background while the getter sees the new value at once.
        sharedPreferences.edit().apply {
            putBoolean(GPS_PERMISSION_KEY, status)
            apply()
        }
    }
}
