/*
 * Converts the user-info API response into domain UserPreferences, filling in defaults for any
 * blocks or flags the response leaves out.
 */
package br.com.alsavel.android.vsp.data.manager.userinfo

import br.com.alsavel.android.vsp.data.api.metadata.mapper.ContentRatingMapper
import br.com.alsavel.android.vsp.data.api.userinfo.UserInfoResponseModel
import br.com.alsavel.android.vsp.domain.media.ContentRating
import br.com.alsavel.android.vsp.domain.userpreferences.UserPreferences

class UserPreferencesMapper {

    companion object {
        fun from(userInfoModelRest: UserInfoResponseModel): UserPreferences {
            // A missing language block or missing flag counts as true, so absent data means
            // original audio and subtitles are on.
            val originalAudio: Boolean = userInfoModelRest.language?.originalAudio ?: true
            val subtitle: Boolean = userInfoModelRest.language?.subtitle ?: true
            // Stays null when parentalControl or its rating is absent, and ContentRatingMapper is
            // called only when a rating exists.
            val contentRating: ContentRating? = userInfoModelRest.parentalControl?.contentRating?.run {
                ContentRatingMapper.from(this)
            }
            return UserPreferences(
                    contentRating = contentRating,
                    usesOriginalAudio = originalAudio,
                    usesSubtitles = subtitle
            )
        }
    }
}
