package br.com.alsavel.android.vsp.presentation.factory.data.api.cast

import android.app.Activity

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.manager.cast.CastManager

object CastManagerFactory {

    /**
     * The cast receiver gets the same ad account and CMS ids as the local player.
     */
    fun make(activity: Activity) = CastManager(
            activity,
            activity.resources.getString(R.string.dfp_account_id),
            activity.resources.getString(R.string.dfp_cms_id))
}
