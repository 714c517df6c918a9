/*
 * Declares loading a show by id for a given channel, which may throw IOException.
 */
package br.com.alsavel.android.vsp.domain.show

import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import java.io.IOException

interface ShowRepository {

    @Throws(IOException::class)
    fun getShow(id: Int, channel: Channel): Show

}
