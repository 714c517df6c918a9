/*
 * Assembles a GetProgram use case for a given context by passing the metadata service manager and
 * the channel manager into its constructor.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.program

import android.content.Context
import br.com.alsavel.android.vsp.domain.program.get.GetProgram
import br.com.alsavel.android.vsp.presentation.factory.data.manager.channel.ChannelManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.data.manager.metadata.MetadataServiceManagerFactory

object GetProgramFactory {

    fun create(context: Context): GetProgram {
        // The metadata service manager acts as the program repository and goes in first, so this
        // order must match GetProgram's constructor parameters.
        val programRepository = MetadataServiceManagerFactory.create(context)
        val channelRepository = ChannelManagerFactory.create(context)
        return GetProgram(programRepository, channelRepository)
    }
}
