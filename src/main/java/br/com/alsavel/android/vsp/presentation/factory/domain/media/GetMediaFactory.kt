package br.com.alsavel.android.vsp.presentation.factory.domain.media

import android.content.Context

import br.com.alsavel.android.vsp.domain.media.get.GetMedia
import br.com.alsavel.android.vsp.domain.media.get.MediaRepository
import br.com.alsavel.android.vsp.presentation.factory.data.manager.metadata.MetadataServiceManagerFactory

object GetMediaFactory {

    /**
     * The metadata manager is cast to MediaRepository here. The movie and show factories cast it
     * to other repositories.
     */
    fun create(context: Context) = GetMedia(
        MetadataServiceManagerFactory.create(
            context
        ) as MediaRepository
    )

}
