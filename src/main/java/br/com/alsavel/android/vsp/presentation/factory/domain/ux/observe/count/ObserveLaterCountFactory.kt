/*
 * Turns a Context into an ObserveLaterCount by passing the manager from UXManagerFactory to its
 * constructor. Nothing is cached between create calls.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.ux.observe.count

import android.content.Context

import br.com.alsavel.android.vsp.domain.ux.observe.count.later.ObserveLaterCount
import br.com.alsavel.android.vsp.presentation.factory.data.manager.ux.UXManagerFactory

class ObserveLaterCountFactory {

    companion object {

        fun create(context: Context): ObserveLaterCount {

            return ObserveLaterCount(UXManagerFactory.create(context))
        }
    }

}
