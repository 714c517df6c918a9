/*
 * Assembles a PlayerManager for one Activity by building a PlayerFactory for the given container
 * id, reading the analytics client id from GaManager and loading three string resources from the
 * Activity, then passing all of these to the PlayerManager constructor.
 */
package br.com.alsavel.android.vsp.presentation.factory.data.manager.player

import android.app.Activity

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.data.manager.player.PlayerFactory
import br.com.alsavel.android.vsp.data.manager.player.PlayerManager

class PlayerManagerFactory {
    companion object {
        fun create(playerContainerID: Int, activity: Activity): PlayerManager {
            val playerFactory = PlayerFactory(playerContainerID, activity)
            // Read from the shared GaManager instance each time create runs.
            val clientId = GaManager.instance.clientID
            val GA_UA = activity.resources.getString(R.string.GA_UA)
            val dfpAccountId = activity.resources.getString(R.string.dfp_account_id)
            val dfpCmsId = activity.resources.getString(R.string.dfp_cms_id)
            return PlayerManager(playerFactory, activity, clientId, GA_UA, dfpAccountId, dfpCmsId)
        }
    }
}
