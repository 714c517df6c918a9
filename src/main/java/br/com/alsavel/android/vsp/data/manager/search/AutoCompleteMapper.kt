/*
 * Turns a search autocomplete model into the domain AutoComplete, with a missing id becoming 0 and
 * a missing title "".
 */
package br.com.alsavel.android.vsp.data.manager.search

import br.com.alsavel.android.vsp.data.api.metadata.mapper.MediaKindMapper
import br.com.alsavel.android.vsp.data.api.search.AutoCompleteModel
import br.com.alsavel.android.vsp.domain.search.AutoComplete

internal object AutoCompleteMapper {
    fun from(autoComplete: AutoCompleteModel): AutoComplete {
        return AutoComplete(
            id = autoComplete.id?.toInt() ?: 0,
            title = autoComplete.title.orEmpty(),
            kind = autoComplete.type?.let { MediaKindMapper.from(it) }
        )
    }
}
