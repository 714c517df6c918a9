/*
 * Reads the channel slug from a deeplink and looks that channel up in ChannelRepository. If it is
 * found, the program slug from the same deeplink and the channel's id go to GetProgram. Call with
 * before execute.
 */
package br.com.alsavel.android.vsp.domain.deeplink.get

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.channels.channel.ChannelRepository
import br.com.alsavel.android.vsp.domain.deeplink.Deeplink
import br.com.alsavel.android.vsp.domain.program.Program
import br.com.alsavel.android.vsp.domain.program.get.GetProgram
import br.com.alsavel.android.vsp.domain.program.get.GetProgramException

class GetProgramFromDeeplink(
        val getProgram: GetProgram,
        val channelRepository: ChannelRepository
) : UseCase<Program?>() {

  private lateinit var deeplink: String

  @Throws(GetProgramException::class)
  public override fun execute(): Program? {
    val channelSlug = Deeplink.getChannel(deeplink)
    val channel = channelRepository.selectChannel(channelSlug)
    // When selectChannel returns null, the result is null and GetProgram is never called; a
    // GetProgramException thrown by GetProgram propagates to the caller.
    channel?.let {
      val programSlug = Deeplink.getProgramSlug(deeplink)
      return getProgram.with(programSlug, channel.id).execute()
    }
    return null
  }

  fun with(deeplink: String): GetProgramFromDeeplink {
    this.deeplink = deeplink
    return this
  }

}
