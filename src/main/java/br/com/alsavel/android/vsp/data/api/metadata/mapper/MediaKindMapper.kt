/*
 * Maps the API's kind text to a MediaKind and accepts both the singular and the plural spelling of
 * each kind.
 */
package br.com.alsavel.android.vsp.data.api.metadata.mapper

import br.com.alsavel.android.vsp.domain.media.MediaKind

internal object MediaKindMapper {
    /**
     * Null or any other value, including a different letter case, yields null.
     */
    fun from(kind: String?) = when (kind) {
        "broadcast", "broadcasts" -> MediaKind.BROADCAST
        "episode", "episodes" -> MediaKind.EPISODES
        "movie", "movies" -> MediaKind.MOVIE
        "program", "programs" -> MediaKind.PROGRAM
        "show", "shows" -> MediaKind.SHOW
        else -> null
    }
}
