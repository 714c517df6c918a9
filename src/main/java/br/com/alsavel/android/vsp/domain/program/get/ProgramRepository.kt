/*
 * Source of programs: by id, never null, or by slug within a channel, which may be null.
 */
package br.com.alsavel.android.vsp.domain.program.get

import br.com.alsavel.android.vsp.domain.program.Program

interface ProgramRepository {
	fun getProgram(id: Int): Program
	fun getProgram(slug: String, channelId: Int): Program?
}
