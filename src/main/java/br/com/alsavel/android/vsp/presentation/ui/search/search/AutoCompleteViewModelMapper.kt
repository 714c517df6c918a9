package br.com.alsavel.android.vsp.presentation.ui.search.search

import br.com.alsavel.android.vsp.domain.media.MediaKind
import br.com.alsavel.android.vsp.domain.search.AutoComplete

/**
 * Turns autocomplete domain entries into view models. It marks the part of the title that matches
 * the query with <b> tags and converts the media kind into a display label, which getKind maps
 * back to a MediaKind.
 */
object AutoCompleteViewModelMapper {

    fun from(query: String, entity: AutoComplete): AutoCompleteViewModel {
        return AutoCompleteViewModel(
            entity.id,
            boldTitle(query, entity.title),
            entity.kind?.let { kindString(it) } ?: ""
        )
    }

    private fun kindString(kind: MediaKind): String {
        return when (kind) {
            MediaKind.SHOW -> "SHOW"
            MediaKind.MOVIE -> "FILME"
            MediaKind.EPISODES -> "EPISÓDIO"
            MediaKind.PROGRAM -> "PROGRAMA"
            // BROADCAST also gives an empty label, which getKind maps back to null rather than to
            // BROADCAST.
            MediaKind.BROADCAST -> ""
        }
    }

    /**
     * Inverse of kindString for its four non-empty labels; any other label yields null.
     */
    internal fun getKind(kindString: String): MediaKind? {
        return when (kindString) {
            "SHOW" -> MediaKind.SHOW
            "FILME" -> MediaKind.MOVIE
            "EPISÓDIO" -> MediaKind.EPISODES
            "PROGRAMA" -> MediaKind.PROGRAM
            else -> null
        }
    }

    // Wraps the part of the title matching the query in <b> tags; the title is returned unchanged when nothing matches.
    private fun boldTitle(query: String, title: String): String {
        // Matching ignores case and any spaces around the query; -1 means no match.
        val start = title.toLowerCase().indexOf(query.trim().toLowerCase())

        // Example: query " ab" and title "xAbyAb" give start 1 and length 2, so boldfy returns
        // "x<b>Ab</b>y<b>Ab</b>".
        return try {
            boldfy(start, query.trim().length, title)
        } catch (sioobe: StringIndexOutOfBoundsException) {
            title
        }
    }

    @Throws(StringIndexOutOfBoundsException::class)
    private fun boldfy(startPosition: Int, length: Int, string: String): String {
        // Throwing here sends the no-match case into the caller's catch, which returns the title.
        if (startPosition == -1) throw StringIndexOutOfBoundsException("position $startPosition")
        val substring = string.substring(startPosition, startPosition + length)
        // replace is case-sensitive and wraps every occurrence of the exact text found at
        // startPosition, not only the first.
        return string.replace(substring, "<b>$substring</b>")
    }
}
