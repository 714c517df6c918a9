/*
 * Assembles the ShowSimulcasts use case from a simulcast repository and two GPS use cases: one
 * checks location permission and the other reads the location. Both GPS factories need an
 * Activity, so create casts the context once and reuses it.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.simulcast

import android.app.Activity
import android.content.Context
import br.com.alsavel.android.vsp.domain.simulcast.show.all.ShowSimulcasts
import br.com.alsavel.android.vsp.presentation.factory.data.manager.simulcast.SimulcastManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.CheckGPSPermissionFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.GetGPSLocationFactory

class ShowSimulcastsFactory {

    companion object {
        /**
         * Although typed as Context, context must be an Activity: it is cast for the GPS factories
         * and throws ClassCastException otherwise.
         */
        fun create(context: Context): ShowSimulcasts {

            // SimulcastManagerFactory is instantiated first and create is then called on that
            // instance, unlike the object factories used below.
            val simulcastRepository = SimulcastManagerFactory()
                .create(context)
            val checkGPSPermission = CheckGPSPermissionFactory.create(context as Activity)
            // The cast on the line above smart-casts context to Activity, so it reaches this
            // factory as an Activity without a second cast.
            val getGPSLocation = GetGPSLocationFactory.create(context)

            // Arguments follow the constructor order: repository, permission check, then location
            // lookup.
            return ShowSimulcasts(
                simulcastRepository,
                checkGPSPermission,
                getGPSLocation
            )
        }
    }
}
