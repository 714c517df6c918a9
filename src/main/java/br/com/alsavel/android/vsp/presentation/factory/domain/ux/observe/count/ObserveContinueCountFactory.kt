/*
 * Supplies ObserveContinueCount with the manager UXManagerFactory creates from a Context. Create
 * is reached through the companion object, so no factory instance is kept.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.ux.observe.count

import android.content.Context

import br.com.alsavel.android.vsp.domain.ux.observe.count.continue_.ObserveContinueCount
import br.com.alsavel.android.vsp.presentation.factory.data.manager.ux.UXManagerFactory

class ObserveContinueCountFactory {

    companion object {

        fun create(context: Context): ObserveContinueCount {

            return ObserveContinueCount(UXManagerFactory.create(context))
        }
    }

}
