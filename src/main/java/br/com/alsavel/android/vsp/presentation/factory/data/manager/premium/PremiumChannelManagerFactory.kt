/*
 * Builds a PremiumChannelManager from the auth product id string resource; the entry point here is
 * make, not create.
 */
package br.com.alsavel.android.vsp.presentation.factory.data.manager.premium

import android.content.Context

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.manager.premium.PremiumChannelManager

object PremiumChannelManagerFactory {
    fun make(context: Context): PremiumChannelManager {
        val authProductID = context.getString(R.string.auth_product_id)
        return PremiumChannelManager(authProductID)
    }
}
