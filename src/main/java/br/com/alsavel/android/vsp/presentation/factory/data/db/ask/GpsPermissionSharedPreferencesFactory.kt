/*
 * Builds a new GpsPermissionSharedPreferences over the given context on every call to create.
 */
package br.com.alsavel.android.vsp.presentation.factory.data.db.ask

import android.content.Context

import br.com.alsavel.android.vsp.data.db.gpspermission.GpsPermissionSharedPreferences

object GpsPermissionSharedPreferencesFactory {

    fun create(context: Context) = GpsPermissionSharedPreferences(context)
}
