/*
 * Builds MediaViewModel objects from editorial entries, media items and assets, with one from
 * overload for each source. The editorial and media overloads pick titles and images by MediaKind.
 * Both use buildTitle for the season/episode prefix and formatDuration for the length text, and
 * pass the button flags straight through. The object keeps no state, so the calls can come in any
 * order.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks

import br.com.alsavel.android.vsp.domain.assets.Asset
import br.com.alsavel.android.vsp.domain.editorial.Editorial
import br.com.alsavel.android.vsp.domain.media.Media
import br.com.alsavel.android.vsp.domain.media.MediaKind
import java.util.Locale

object MediaViewModelMapper {

    /**
     * The arguments arrive already zero-padded, so season 2 and episode 5 give T02E05 - .
     */
    private const val TITLE_FORMAT = "T%1\$sE%2\$s - "

    fun from(entity: Editorial, kind: MediaViewModelKind, showRemoveButton: Boolean, showFavoriteButton: Boolean, showLaterButton: Boolean): MediaViewModel {
        return MediaViewModel().apply {
            cardImageUrl = entity.imageURL
            thumbImageUrl = entity.imageURL
            this.kind = kind
            // A missing media or duration becomes 0, which formatDuration shows as --:--.
            duration = formatDuration(entity.media?.durationInMilli?:0)
            // The entry is open only when media exists and is marked as not subscriber-only. A
            // missing media or a missing flag counts as closed.
            isOpen = entity.media?.subscriberOnly?.not()?:false
            this.showRemoveButton = showRemoveButton
            this.showFavoriteButton = showFavoriteButton
            this.showLaterButton = showLaterButton
            // Movies and shows put the season/episode prefix on program. Episodes keep the program
            // name and put the prefix on episode instead.
            when (entity.media?.kind) {
                MediaKind.MOVIE, MediaKind.SHOW -> {
                    id = entity.media?.id?:0
                    program = buildTitle(entity.media?.season?:0, entity.media?.episodeNumber?:0) + entity.media?.name
                    episode = ""
                }
                MediaKind.EPISODES -> {
                    id = entity.media?.id?:0
                    program = entity.program?.name?:""
                    episode = buildTitle(entity.media?.season?:0, entity.media?.episodeNumber?:0) + entity.media?.name
                }
                // A null kind also covers a missing media, so the program's id and name are used.
                null -> {
                    this.id = entity.program?.id?:0
                    this.program = entity.program?.name?:""
                    this.episode = ""
                }
                else -> {
                    // other kinds keep only the fields set above
                }
            }
        }
    }

    fun from(entity: Media, mediaViewModelKind: MediaViewModelKind, showRemoveButton: Boolean,
             showFavoriteButton: Boolean, showLaterButton: Boolean): MediaViewModel {
        return MediaViewModel().apply {
            // Media items never get a card image. Only thumbImageUrl is set below.
            cardImageUrl = null
            when (entity.kind) {
                MediaKind.MOVIE -> {
                    // Movies use the background image instead of the thumbnail.
                    thumbImageUrl = entity.imageBackgroundURL
                    program = entity.title
                    episode = ""
                }
                MediaKind.SHOW -> {
                    thumbImageUrl = entity.imageThumbURL
                    program = entity.title
                    episode = ""
                }
                null -> {
                    // without a kind, image and titles stay unset
                }
                else -> {
                    thumbImageUrl = entity.imageThumbURL
                    program = entity.programName
                    episode = buildTitle(entity.season, entity.episodeNumber) + entity.title
                }
            }
            // These fields are set after the kind branch, so every kind gets them, including null.
            id = entity.id
            kind = mediaViewModelKind
            duration = formatDuration(entity.durationInMilli)
            isOpen = entity.isBlocked.not()
            this.showRemoveButton = showRemoveButton
            this.showFavoriteButton = showFavoriteButton
            this.showLaterButton = showLaterButton
        }
    }

    fun from(asset: Asset, kind: MediaViewModelKind): MediaViewModel =
            MediaViewModel().apply {
                this.id = asset.id
                this.kind = kind
                cardImageUrl = asset.imageURL
                program = asset.title
            }

    /**
     * The prefix is returned only when both numbers are present and non-zero. Season 0 or a null
     * episode gives an empty string.
     */
    private fun buildTitle(seasonNumber: Int?, episodeNumber: Int?): String =
            if(seasonNumber != null && seasonNumber != 0 && episodeNumber != null && episodeNumber != 0)
                String.format(TITLE_FORMAT, String.format(Locale.getDefault(),"%02d", seasonNumber?:0), String.format(Locale.getDefault(),"%02d", episodeNumber?:0))
            else
                ""

    /**
     * Only whole hours and the leftover minutes are shown, and seconds are dropped. For example,
     * 5400000 gives 1h30min, 3600000 gives 1 h, and 150000 gives 2 min. Anything under one minute,
     * or negative, stays --:--.
     */
    fun formatDuration(durationInMilli: Int?): String {
        return if (durationInMilli == null || durationInMilli == 0) "--:--"
        else {
            var textDuration = "--:--"
            val hours = durationInMilli / 3600000
            val minutes = durationInMilli / 60000 % 60
            if (hours > 0) {
                textDuration = if (minutes > 0) {
                    String.format(Locale.getDefault(),"%dh%dmin", hours, minutes)
                } else {
                    String.format(Locale.getDefault(),"%d h", hours)
                }
            } else if (minutes > 0) {
                textDuration = String.format(Locale.getDefault(),"%d min", minutes)
            }
            textDuration
        }
    }
}
