/*
 * Exposes the player's device identifier through the error-report repository.
 */
package br.com.alsavel.android.vsp.data.manager.player

import br.com.alsavel.android.vsp.domain.errorreport.report.DeviceIdRepository

import com.selvoro.video.player.Player

/**
 * Wrapper around the player's device UDID
 */
class DeviceIDManager : DeviceIdRepository {
    /**
     * Read from the player on each access, not cached.
     */
    override val duid: String get() {
        return Player.deviceData.udid
    }
}
