/*
 * Produces an ObserveLater use case whose constructor receives the manager that UXManagerFactory
 * derives from the caller's Context. Each create call constructs a separate use case object.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.ux.observe.single

import android.content.Context

import br.com.alsavel.android.vsp.domain.ux.observe.single.later.ObserveLater
import br.com.alsavel.android.vsp.presentation.factory.data.manager.ux.UXManagerFactory

class ObserveLaterFactory {

    companion object {

        fun create(context: Context): ObserveLater {

            return ObserveLater(UXManagerFactory.create(context))
        }
    }

}
