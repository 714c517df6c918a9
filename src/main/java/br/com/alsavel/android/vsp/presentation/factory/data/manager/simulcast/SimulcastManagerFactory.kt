/*
 * Builds a SimulcastManager from a SimulcastSharedPreferences wrapped around the Context, plus the
 * product and authorization strings.
 */
package br.com.alsavel.android.vsp.presentation.factory.data.manager.simulcast

import android.content.Context

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.db.simulcast.SimulcastSharedPreferences
import br.com.alsavel.android.vsp.data.manager.simulcast.SimulcastManager

/**
 * A plain class rather than an object or companion, so callers need a factory instance before
 * calling create.
 */
class SimulcastManagerFactory {
    fun create(context: Context): SimulcastManager {
        val simulcastPrefs = SimulcastSharedPreferences(context)
        val product = context.getString(R.string.product)
        val authToken = context.getString(R.string.authorization)
        return SimulcastManager(simulcastPrefs, product, authToken)
    }
}
