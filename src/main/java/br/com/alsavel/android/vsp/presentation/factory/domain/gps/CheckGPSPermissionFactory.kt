package br.com.alsavel.android.vsp.presentation.factory.domain.gps

import android.content.Context

import br.com.alsavel.android.vsp.data.manager.android.GeoFencingManager
import br.com.alsavel.android.vsp.data.manager.root.RootManager
import br.com.alsavel.android.vsp.domain.gps.LocationRepository
import br.com.alsavel.android.vsp.domain.gps.check.CheckGPSPermission
import br.com.alsavel.android.vsp.domain.root.IsRootRepository

class CheckGPSPermissionFactory {
    companion object {
        /**
         * Builds new GeoFencingManager and RootManager objects on every call. Either cast throws
         * ClassCastException if the class drops its interface.
         */
        fun create(context: Context) =
            CheckGPSPermission(GeoFencingManager(context) as LocationRepository, RootManager() as IsRootRepository)
    }
}
