/*
 * Assembles a ClickFeatured use case from two dependencies built from the same Context: a
 * GetMedias lookup from GetMediasFactory and a simulcast repository. The media lookup is created
 * first, and the two go to the constructor in that same order, media before repository.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.featured

import android.content.Context

import br.com.alsavel.android.vsp.domain.featured.click.ClickFeatured
import br.com.alsavel.android.vsp.domain.media.get.GetMedias
import br.com.alsavel.android.vsp.presentation.factory.data.manager.simulcast.SimulcastManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.media.GetMediasFactory

class ClickFeaturedFactory {
    companion object {
        fun create(context: Context): ClickFeatured {
            val medias: GetMedias = GetMediasFactory.create(context)
            // Unlike the object factories, SimulcastManagerFactory is constructed on each call.
            val repository = SimulcastManagerFactory().create(context)
            return ClickFeatured(medias, repository)
        }
    }
}
