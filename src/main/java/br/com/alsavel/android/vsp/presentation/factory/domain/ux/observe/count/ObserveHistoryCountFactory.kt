/*
 * Constructs ObserveHistoryCount around the manager that UXManagerFactory creates from a Context.
 * The factory holds no state, so each create call builds a separate use case object.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.ux.observe.count

import android.content.Context

import br.com.alsavel.android.vsp.domain.ux.observe.count.history.ObserveHistoryCount
import br.com.alsavel.android.vsp.presentation.factory.data.manager.ux.UXManagerFactory

class ObserveHistoryCountFactory {

    companion object {

        fun create(context: Context): ObserveHistoryCount {

            return ObserveHistoryCount(UXManagerFactory.create(context))
        }
    }

}
