/*
 * Wires GetHistoryProgress to the manager that UXManagerFactory builds from the caller's Context,
 * so a caller needs only a Context to get the use case.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.ux.get

import android.content.Context

import br.com.alsavel.android.vsp.domain.ux.get.GetHistoryProgress
import br.com.alsavel.android.vsp.presentation.factory.data.manager.ux.UXManagerFactory

class GetHistoryProgressFactory {

    companion object {

        fun create(context: Context): GetHistoryProgress {

            return GetHistoryProgress(UXManagerFactory.create(context))
        }
    }

}
