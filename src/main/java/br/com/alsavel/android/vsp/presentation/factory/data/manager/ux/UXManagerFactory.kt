/*
 * Builds a UXManager from the authorization and product string resources of the given Context.
 */
package br.com.alsavel.android.vsp.presentation.factory.data.manager.ux

import android.content.Context

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.manager.ux.UXManager

class UXManagerFactory {

    companion object {
        fun create(context: Context): UXManager {
            // Reached through the companion, so no factory instance is needed.
            val authorization = context.getString(R.string.authorization)
            val product = context.getString(R.string.product)
            return UXManager(authorization, product)
        }
    }
}
