/*
 * Assembles SendSessionDimension from four repositories: GaManager.instance as the
 * DimensionRepository, plus Android, IsRootRepository and device-id repositories, each built by
 * its own factory. Only the Android one uses the caller's Context; the root and device-id
 * factories take no arguments.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.analytics.dimension

import android.content.Context

import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.domain.analytics.dimension.DimensionRepository
import br.com.alsavel.android.vsp.domain.analytics.dimension.session.SendSessionDimension
import br.com.alsavel.android.vsp.domain.android.AndroidRepository
import br.com.alsavel.android.vsp.domain.errorreport.report.DeviceIdRepository
import br.com.alsavel.android.vsp.domain.root.IsRootRepository
import br.com.alsavel.android.vsp.presentation.factory.data.manager.android.AndroidManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.data.manager.player.DeviceIdManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.data.manager.root.RootManagerFactory

object SendSessionDimensionFactory {

    fun create(context: Context) : SendSessionDimension {
        val eventRepository: DimensionRepository = GaManager.instance
        // The Context given to create is used only here, so this is the one dependency built from
        // the caller's context.
        val androidRepository: AndroidRepository = AndroidManagerFactory.create(context)
        val isRootRepository: IsRootRepository = RootManagerFactory.create()
        val deviceIdRepository: DeviceIdRepository = DeviceIdManagerFactory.create()
        // The constructor arguments are positional, so this order must stay: dimension repository
        // first, then Android, root and device-id repositories.
        return SendSessionDimension(
            eventRepository,
            androidRepository,
            isRootRepository,
            deviceIdRepository
        )
    }

}
