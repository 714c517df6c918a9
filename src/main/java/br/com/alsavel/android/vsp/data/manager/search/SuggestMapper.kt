/*
 * Wraps a suggestion's text in a domain Suggest, using an empty string when the text is null.
 */
package br.com.alsavel.android.vsp.data.manager.search

import br.com.alsavel.android.vsp.data.api.search.SuggestModel
import br.com.alsavel.android.vsp.domain.search.Suggest

internal object SuggestMapper {
    fun from(model: SuggestModel): Suggest {
        return Suggest(
            text = model.text.orEmpty()
        )
    }
}
