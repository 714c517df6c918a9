package br.com.alsavel.android.vsp.presentation.factory.domain.program

import android.content.Context
import br.com.alsavel.android.vsp.domain.channels.channel.ChannelRepository
import br.com.alsavel.android.vsp.domain.program.get.GetProgram
import br.com.alsavel.android.vsp.domain.program.get.ProgramRepository
import br.com.alsavel.android.vsp.presentation.factory.data.manager.channel.ChannelManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.data.manager.metadata.MetadataServiceManagerFactory

object GetProgramFactory {

    /**
     * Both casts throw ClassCastException if a manager does not implement the needed repository
     * interface, so a wrong manager fails here, before GetProgram runs.
     */
    fun create(context: Context): GetProgram {
        val programRepository = MetadataServiceManagerFactory.create(context) as ProgramRepository
        val channelRepository = ChannelManagerFactory.create(context) as ChannelRepository
        return GetProgram(programRepository, channelRepository)
    }
}
