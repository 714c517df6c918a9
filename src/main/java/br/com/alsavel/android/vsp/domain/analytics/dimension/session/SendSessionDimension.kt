/*
 * Use case that sends the full session dimensions: the account state plus the device id, model
 * name, Wi-Fi state and root status. with optionally sets the account, and execute then builds the
 * map through SessionDimensionsBuilder and stores it via the inherited repository. The device
 * values are read from their repositories each time buildDimensions runs, so they are never cached
 * here. A null account produces the logged-out values.
 */
package br.com.alsavel.android.vsp.domain.analytics.dimension.session

import br.com.alsavel.android.vsp.domain.analytics.dimension.DimensionRepository
import br.com.alsavel.android.vsp.domain.analytics.dimension.SendDimension
import br.com.alsavel.android.vsp.domain.analytics.dimension.SessionDimensionsBuilder
import br.com.alsavel.android.vsp.domain.android.AndroidRepository
import br.com.alsavel.android.vsp.domain.authentication.entity.Account
import br.com.alsavel.android.vsp.domain.errorreport.report.DeviceIdRepository
import br.com.alsavel.android.vsp.domain.root.IsRootRepository

class SendSessionDimension(
        repository: DimensionRepository,
        private val androidRepository: AndroidRepository,
        private val rootRepository: IsRootRepository,
        private val deviceIdRepository: DeviceIdRepository
) : SendDimension(repository) {

    /**
     * This is null unless with is called, so execute works without with and reports a logged-out
     * session.
     */
    private var account: Account? = null

    fun with(account: Account?): SendSessionDimension {
        this.account = account
        return this
    }

    /**
     * All four device setters are always called, so keys 65–68 are always present in this map.
     */
    override fun buildDimensions(): HashMap<Int, String> = SessionDimensionsBuilder()
            .setAccount(account)
            .setDUID(deviceIdRepository.duid)
            .setDeviceModelName(androidRepository.modelName)
            .setDeviceWifiEnabled(androidRepository.isWifiEnabled)
            .setRootAccessStatus(rootRepository.isRooted)
            .build()
}
