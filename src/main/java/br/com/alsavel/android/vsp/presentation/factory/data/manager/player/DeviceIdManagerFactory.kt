/*
 * Returns a new DeviceIDManager on each call, with no Context or resources.
 */
package br.com.alsavel.android.vsp.presentation.factory.data.manager.player

import br.com.alsavel.android.vsp.data.manager.player.DeviceIDManager

object DeviceIdManagerFactory {
    fun create(): DeviceIDManager {
        return DeviceIDManager()
    }
}
