/*
 * Builds a FetchUX use case from a single UXManager obtained for the given Context, keeping no
 * state between calls.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.ux

import android.content.Context

import br.com.alsavel.android.vsp.data.manager.ux.UXManager
import br.com.alsavel.android.vsp.domain.ux.fetch.FetchUX
import br.com.alsavel.android.vsp.presentation.factory.data.manager.ux.UXManagerFactory

class FetchUXFactory {

    companion object {
        /**
         * All three FetchUX parameters take this same UXManager object, so their order makes no
         * difference here.
         */
        fun create(context: Context): FetchUX {
            val manager: UXManager = UXManagerFactory.create(context)

            // One manager backs all three repositories.
            return FetchUX(manager, manager, manager)
        }
    }
}
