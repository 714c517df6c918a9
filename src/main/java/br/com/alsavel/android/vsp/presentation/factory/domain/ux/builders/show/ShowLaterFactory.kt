/*
 * Assembles a ShowLater use case from a UXManager and the media lookup that GetMediasFactory
 * returns, both built from the given Context.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.ux.builders.show

import android.content.Context

import br.com.alsavel.android.vsp.domain.ux.show.later.ShowLater
import br.com.alsavel.android.vsp.presentation.factory.data.manager.ux.UXManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.media.GetMediasFactory

class ShowLaterFactory {

    companion object {
        /**
         * Kotlin evaluates the arguments left to right, so the manager is created before the media
         * lookup; each call returns a new ShowLater.
         */
        fun create(context: Context): ShowLater {
            // One Context feeds both the manager and GetMediasFactory.
            return ShowLater(
                UXManagerFactory.create(context),
                GetMediasFactory.create(context)
            )
        }
    }
}
