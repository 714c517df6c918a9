/*
 * Builds a ShouldAskGpsPermission over the store from GpsPermissionSharedPreferencesFactory, as
 * GpsPermissionAskedFactory does, with create likewise internal to this module.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.gps

import android.content.Context

import br.com.alsavel.android.vsp.domain.gps.ask.ShouldAskGpsPermission
import br.com.alsavel.android.vsp.presentation.factory.data.db.ask.GpsPermissionSharedPreferencesFactory

object ShouldAskGpsPermissionFactory {

    internal fun create(context: Context) = ShouldAskGpsPermission(
        GpsPermissionSharedPreferencesFactory.create(context)
    )


}
