/*
 * Looks up one program either by numeric id or by slug within a channel, then finds that program's
 * channel. Callers set the key with one of the with overloads, call execute, and only then call
 * getChannel, which reads the program that execute stored.
 */
package br.com.alsavel.android.vsp.domain.program.get

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.channels.channel.ChannelRepository
import br.com.alsavel.android.vsp.domain.program.Program

class GetProgram(
	private val repository: ProgramRepository,
	private val channelRepository: ChannelRepository
) : UseCase<Program>() {
	private var id: Int = 0
	private var slug: String = ""
	private var channelId: Int = 0

	@Throws(GetProgramException::class)
	override fun execute(): Program {
		val program = try {
			// A blank slug, the default, selects the id lookup; otherwise slug and channelId are
			// used and a null result throws.
			if(slug.isBlank()) repository.getProgram(id) else repository.getProgram(slug, channelId)?:throw GetProgramException("GetProgram by slug not found")
		} catch (ex: Exception) {
			// Any failure, the not-found throw included, surfaces with this one message.
			throw GetProgramException("GetProgram request fail")
		}
		this.program = program
		return program
	}

	fun with(id: Int): GetProgram {
		this.id = id
		return this
	}

	fun with(slug: String, channelId: Int): GetProgram {
		this.slug = slug
		this.channelId = channelId
		return this
	}

	private lateinit var program: Program

	/**
	 * Called before a successful execute, the unset program throws, which is rethrown as
	 * GetProgramException.
	 */
	fun getChannel(): Channel {
		return try {
			channelRepository.selectChannel(program.channelId)?:throw GetProgramException("GetProgram channel request fail")
		} catch (ex: Exception) {
			throw GetProgramException("GetProgram channel request fail")
		}
	}
}
