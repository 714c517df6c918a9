/*
 * Builds a GetMedia use case whose only dependency is the metadata service manager that
 * MetadataServiceManagerFactory creates for the given Context.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.media

import android.content.Context

import br.com.alsavel.android.vsp.domain.media.get.GetMedia
import br.com.alsavel.android.vsp.presentation.factory.data.manager.metadata.MetadataServiceManagerFactory

object GetMediaFactory {

    fun create(context: Context) = GetMedia(
        MetadataServiceManagerFactory.create(
            context
        )
    )

}
