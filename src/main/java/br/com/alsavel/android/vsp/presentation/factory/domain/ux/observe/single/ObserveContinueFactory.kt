/*
 * Gives ObserveContinue the manager that UXManagerFactory produces from a Context, so a caller
 * with only a Context can get that use case.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.ux.observe.single

import android.content.Context

import br.com.alsavel.android.vsp.domain.ux.observe.single.continue_.ObserveContinue
import br.com.alsavel.android.vsp.presentation.factory.data.manager.ux.UXManagerFactory

class ObserveContinueFactory {

    companion object {

        fun create(context: Context): ObserveContinue {

            return ObserveContinue(UXManagerFactory.create(context))
        }
    }

}
