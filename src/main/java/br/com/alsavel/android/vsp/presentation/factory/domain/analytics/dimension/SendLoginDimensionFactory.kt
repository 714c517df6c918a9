/*
 * Builds SendLoginDimension with GaManager.instance as its only dependency, in a Kotlin object so
 * callers use SendLoginDimensionFactory.create() directly.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.analytics.dimension

import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.domain.analytics.dimension.DimensionRepository
import br.com.alsavel.android.vsp.domain.analytics.dimension.login.SendLoginDimension

object SendLoginDimensionFactory {

    fun create() : SendLoginDimension {
        // The local named eventRepository holds GaManager.instance as a DimensionRepository, the
        // type SendLoginDimension expects.
        val eventRepository: DimensionRepository = GaManager.instance
        return SendLoginDimension(eventRepository)
    }
}
