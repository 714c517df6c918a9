/*
 * Maps a search program model to a Program whose card URL comes from the model's poster URL; a
 * null id becomes 0.
 */
package br.com.alsavel.android.vsp.data.manager.search

import br.com.alsavel.android.vsp.data.api.search.ProgramModel
import br.com.alsavel.android.vsp.domain.search.Program

internal object ProgramMapper {
    fun from(program: ProgramModel): Program {
        return Program(
            cardURL = program.posterURL.orEmpty(),
            id = program.id?.toInt() ?: 0
        )
    }
}
