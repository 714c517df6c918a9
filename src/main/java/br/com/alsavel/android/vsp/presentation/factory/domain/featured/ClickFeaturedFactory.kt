package br.com.alsavel.android.vsp.presentation.factory.domain.featured

import android.content.Context

import br.com.alsavel.android.vsp.domain.featured.click.ClickFeatured
import br.com.alsavel.android.vsp.domain.media.get.GetMedias
import br.com.alsavel.android.vsp.domain.simulcast.show.SimulcastRepository
import br.com.alsavel.android.vsp.presentation.factory.data.manager.simulcast.SimulcastManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.media.GetMediasFactory

class ClickFeaturedFactory {
    companion object {
        fun create(context: Context): ClickFeatured {
            val medias: GetMedias = GetMediasFactory.create(context)
            // Unlike the object factories, SimulcastManagerFactory is constructed on each call.
            // Its result must implement SimulcastRepository or the cast throws.
            val repository = SimulcastManagerFactory().create(context) as SimulcastRepository
            return ClickFeatured(medias, repository)
        }
    }
}
