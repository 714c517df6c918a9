/*
 * Builds a ShowAssets use case whose only collaborator is the metadata service manager produced
 * from the given context.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.asset

import android.content.Context

import br.com.alsavel.android.vsp.domain.assets.ShowAssets
import br.com.alsavel.android.vsp.presentation.factory.data.manager.metadata.MetadataServiceManagerFactory

object ShowAssetsFactory {

    fun create(context: Context): ShowAssets {
        return ShowAssets(MetadataServiceManagerFactory.create(context))
    }
}
