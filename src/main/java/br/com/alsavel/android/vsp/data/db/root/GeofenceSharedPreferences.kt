/*
 * Keeps a single boolean geofence tooltip flag in a private preferences file, using the file name
 * also as the key.
 */
package br.com.alsavel.android.vsp.data.db.root

import android.content.Context
import android.content.SharedPreferences

import br.com.alsavel.android.vsp.domain.gps.tooltip.GeofenceToolTipDisplayRepository

class GeofenceSharedPreferences(context: Context) : GeofenceToolTipDisplayRepository {
  private val GEOFENCE_SHARED_PREFERENCES = "GEOFENCE_SHARED_PREFERENCES"
  private val GEOFENCE_KEY = GEOFENCE_SHARED_PREFERENCES
  private val sharedPreferences: SharedPreferences = context.getSharedPreferences(GEOFENCE_SHARED_PREFERENCES, Context.MODE_PRIVATE)

  override fun getStatus(): Boolean {
    // Yields false until a value has been saved.
    return sharedPreferences.getBoolean(GEOFENCE_KEY, false)
  }

  override fun saveStatus(status: Boolean) {
    with (sharedPreferences.edit()) {
      putBoolean(GEOFENCE_KEY, status)
      // apply updates memory at once and writes to disk in the background.
      apply()
    }
  }
}
