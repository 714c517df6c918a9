/*
 * Builds a GpsPermissionAsked over the store from GpsPermissionSharedPreferencesFactory. Because
 * create is internal, only this module can call it.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.gps

import android.content.Context

import br.com.alsavel.android.vsp.domain.gps.ask.GpsPermissionAsked
import br.com.alsavel.android.vsp.presentation.factory.data.db.ask.GpsPermissionSharedPreferencesFactory

object GpsPermissionAskedFactory {
    internal fun create(context: Context) = GpsPermissionAsked(
        GpsPermissionSharedPreferencesFactory.create(context)
    )

}
