/*
 * Builds a GetShow from a metadata service manager and a channel manager obtained for the given
 * Context. It is exposed through a companion object, so callers write
 * GetShowFactory.create(context).
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.movieandshow

import android.content.Context

import br.com.alsavel.android.vsp.domain.show.get.GetShow
import br.com.alsavel.android.vsp.presentation.factory.data.manager.channel.ChannelManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.data.manager.metadata.MetadataServiceManagerFactory

class GetShowFactory {
    companion object {
        fun create(context: Context) = GetShow(
                MetadataServiceManagerFactory.create(context),
                ChannelManagerFactory.create(context)
        )
    }
}
