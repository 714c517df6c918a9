/*
 * Autocomplete entry holding an id, a title and an optional media kind.
 */
package br.com.alsavel.android.vsp.domain.search

import br.com.alsavel.android.vsp.domain.media.MediaKind

data class AutoComplete(
	val id: Int,
	val title : String,
	val kind: MediaKind?

)
