package br.com.alsavel.android.vsp.presentation.factory.data.db.root

import android.content.Context

import br.com.alsavel.android.vsp.data.db.root.GeofenceSharedPreferences

/**
 * The root and geofencing tooltips share one store: whether the tooltip was already dismissed.
 */
object RootSharedPreferencesFactory {

    fun create(context: Context) = GeofenceSharedPreferences(context)
}
