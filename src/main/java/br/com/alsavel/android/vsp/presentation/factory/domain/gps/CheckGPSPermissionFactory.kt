/*
 * Supplies a CheckGPSPermission that pairs a GeoFencingManager bound to the caller's Context with
 * a RootManager, which is constructed without any Context.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.gps

import android.content.Context

import br.com.alsavel.android.vsp.data.manager.android.GeoFencingManager
import br.com.alsavel.android.vsp.data.manager.root.RootManager
import br.com.alsavel.android.vsp.domain.gps.check.CheckGPSPermission

class CheckGPSPermissionFactory {
    companion object {
        /**
         * Builds new GeoFencingManager and RootManager objects on every call.
         */
        fun create(context: Context) =
            CheckGPSPermission(GeoFencingManager(context), RootManager())
    }
}
