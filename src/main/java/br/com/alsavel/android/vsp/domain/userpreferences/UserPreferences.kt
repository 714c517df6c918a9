/*
 * Immutable user settings: an optional content rating, plus original-audio and subtitle flags that
 * both default to true.
 */
package br.com.alsavel.android.vsp.domain.userpreferences

import br.com.alsavel.android.vsp.domain.media.ContentRating

data class UserPreferences(val contentRating: ContentRating? = null,
                           val usesOriginalAudio: Boolean = true,
                           val usesSubtitles: Boolean = true)
