/*
 * Builds a FirstLoginManager from the given Context, returning a new instance on each call.
 */
package br.com.alsavel.android.vsp.presentation.factory.data.manager.firstlogin

import android.content.Context

import br.com.alsavel.android.vsp.data.manager.firstlogin.FirstLoginManager

object FirstLoginManagerFactory {

    fun create(context: Context) : FirstLoginManager {
        return FirstLoginManager(context)
    }
}
