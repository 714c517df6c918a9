/*
 * Turns domain objects for a live simulcast, a show, a movie or an episode plus its program into a
 * MetadataViewModel for the consumption screen. Each public from overload copies text fields
 * directly, maps an optional content rating to a drawable resource and builds one pipe-separated
 * metadata line through a buildLabel overload and formatLabel. The simulcast overload takes a
 * different path: it fills geofence warning image, text and button title from a single
 * GPSPermission value and gets the time text from SimulcastViewModelMapper. The mapper keeps no
 * state, so calls can come in any order.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.metadata

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.episode.Episode
import br.com.alsavel.android.vsp.domain.gps.check.GPSPermission
import br.com.alsavel.android.vsp.domain.media.ContentRating
import br.com.alsavel.android.vsp.domain.movie.Movie
import br.com.alsavel.android.vsp.domain.program.Program
import br.com.alsavel.android.vsp.domain.show.Show
import br.com.alsavel.android.vsp.domain.simulcast.Simulcast
import br.com.alsavel.android.vsp.presentation.android.utils.Capitalizer
import br.com.alsavel.android.vsp.presentation.ui.consumption.live.MetadataGeofenceWarningInteractionListener
import br.com.alsavel.android.vsp.presentation.ui.main.live.list.SimulcastViewModelMapper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MetadataViewModelMapper {
    companion object {
        /**
         * Prefixed to the formatted effective date by buildEffectiveDate; the trailing space
         * separates it from the date.
         */
        private const val DURATION_LABEL = "Disponível até "
        /**
         * The same separator string as CATEGORY_SEPARATOR, but kept as its own constant, so
         * changing one does not change the other.
         */
        private const val RATING_DESCRIPTOR_SEPARATOR = ", "
        private const val CATEGORY_SEPARATOR = ", "
        /**
         * A blank simulcast title and a missing channel both fall back to emptyMessage, so the
         * title and description are never empty unless emptyMessage itself is. The three geofence
         * fields are built from the same gpsPermission, so image, text and button always describe
         * one state, while hasGeofenceWarning is passed in on its own.
         */
        fun from(
            simulcast: Simulcast,
            emptyMessage: String,
            gpsPermission: GPSPermission,
            hasGeofenceWarning: Boolean,
            metadataGeofenceWarningInteractionListener: MetadataGeofenceWarningInteractionListener?
        ): MetadataViewModel {
            return MetadataViewModel(
                title = if (simulcast.title.isBlank()) emptyMessage else simulcast.title,
                description = simulcast.channel?.title ?: emptyMessage,
                hasGeofenceWarning = hasGeofenceWarning,
                geofenceWarningImage = buildGeoFenceWarningImage(gpsPermission = gpsPermission),
                geofenceWarningText = buildGeofenceWarningText(gpsPermission = gpsPermission),
                geofenceWarningButtonTitle = buildGeofenceWarningButtonTitle(gpsPermission = gpsPermission),
                time = SimulcastViewModelMapper.getTime(
                    startAt = simulcast.startAt,
                    durationInMilli = simulcast.programDuration
                ),
                isLive = simulcast.isLive,
                metadataGeofenceWarningClickListener = metadataGeofenceWarningInteractionListener
            )
        }

        /**
         * A null contentRating gives a null drawable and hasContentRating false. Each descriptor
         * is capitalized before joining, and an empty descriptor list gives an empty string. No
         * subtitle or program title is set here.
         */
        fun from(show: Show): MetadataViewModel {
            return MetadataViewModel(
                id = show.id,
                title = show.title,
                description = show.description,
                contentRating = show.contentRating?.let { buildContentRating(it) },
                contentRatingDescriptors = show.contentRatingDescriptors.joinToString(separator = RATING_DESCRIPTOR_SEPARATOR) {
                    Capitalizer.capitalizeWords(
                        it
                    )
                },
                metadata = buildLabel(show),
                hasUXButtons = true,
                hasContentRating = show.contentRating != null
            )
        }

        /**
         * Differs from the show overload only in also setting subTitle and in using the movie
         * label, which can carry year and countries.
         */
        fun from(movie: Movie): MetadataViewModel {
            return MetadataViewModel(
                id = movie.id,
                title = movie.title,
                subTitle = movie.subtitle,
                description = movie.description,
                contentRating = movie.contentRating?.let { buildContentRating(it) },
                contentRatingDescriptors = movie.contentRatingDescriptors.joinToString(separator = RATING_DESCRIPTOR_SEPARATOR) {
                    Capitalizer.capitalizeWords(
                        it
                    )
                },
                metadata = buildLabel(movie),
                hasUXButtons = true,
                hasContentRating = movie.contentRating != null
            )
        }

        /**
         * The episode's own id is not passed on. programTitle comes from the separate program
         * argument, so the caller must pair each episode with its program.
         */
        fun from(episode: Episode, program: Program): MetadataViewModel {
            return MetadataViewModel(
                title = episode.title,
                description = episode.description,
                contentRating = episode.contentRating?.let { buildContentRating(it) },
                contentRatingDescriptors = episode.contentRatingDescriptors.joinToString(separator = RATING_DESCRIPTOR_SEPARATOR) {
                    Capitalizer.capitalizeWords(
                        it
                    )
                },
                metadata = buildLabel(episode),
                programTitle = program.title,
                hasUXButtons = true,
                hasContentRating = episode.contentRating != null
            )
        }

        /**
         * Year and countries are left at formatLabel's defaults, 0 and "", so those segments never
         * appear for a show.
         */
        private fun buildLabel(show: Show): String {
            return formatLabel(
                duration = buildDuration(show.durationInMinutes),
                categories = show.categories.joinToString(separator = CATEGORY_SEPARATOR),
                effectiveDate = buildEffectiveDate(show.effectiveDate)
            )
        }

        private fun buildLabel(movie: Movie): String {
            return formatLabel(
                duration = buildDuration(movie.durationInMinutes),
                year = movie.year,
                countries = movie.countries.joinToString(separator = CATEGORY_SEPARATOR),
                categories = movie.categories.joinToString(separator = CATEGORY_SEPARATOR),
                effectiveDate = buildEffectiveDate(movie.effectiveDate)
            )
        }

        /**
         * The arguments are named, so listing categories before countries here has no effect;
         * formatLabel always puts countries first.
         */
        private fun buildLabel(episode: Episode): String {
            return formatLabel(
                duration = buildDuration(episode.durationInMinutes),
                categories = episode.categories.joinToString(separator = CATEGORY_SEPARATOR),
                countries = episode.countries.joinToString(separator = CATEGORY_SEPARATOR),
                effectiveDate = buildEffectiveDate(episode.effectiveDate)
            )
        }

        /**
         * Whole hours come from integer division and the rest from the remainder. For example, 95
         * gives "1h35min", 120 gives "2 h", 45 gives "45 min" and 0 gives "0 min". A negative
         * input keeps hours at 0 and gives a negative minute count, so -30 yields "-30 min".
         * Because Locale.getDefault() is used, the digits follow the device locale.
         */
        fun buildDuration(durationInMinutes: Int): String {
            val hours = durationInMinutes / 60
            val minutes = durationInMinutes % 60
            val labelTime: String

            if (hours > 0) {
                labelTime = when {
                    minutes > 0 -> String.format(Locale.getDefault(), "%dh%dmin", hours, minutes)
                    else -> String.format(Locale.getDefault(), "%d h", hours)
                }
            } else {
                labelTime = String.format(Locale.getDefault(), "%d min", minutes)
            }

            return labelTime
        }

        /**
         * A null date gives an empty string, which formatLabel then drops along with its
         * separator. The pattern's three-letter year field makes SimpleDateFormat print the full
         * year, as any count other than two does. A new formatter is created on every call, using
         * the default locale and time zone.
         */
        private fun buildEffectiveDate(effectiveDate: Date?): String {
            return effectiveDate.let {
                when (effectiveDate == null) {
                    true -> ""
                    false -> "$DURATION_LABEL${SimpleDateFormat("dd/MM/yyy").format(it)}"
                }
            }
        }

        /**
         * The when expression covers every ContentRating constant, so adding a constant to the
         * enum stops compilation until a drawable branch is added here.
         */
        private fun buildContentRating(contentRating: ContentRating): Int {
            return when (contentRating) {
                ContentRating.GENERAL_AUDIENCE -> R.drawable.classificacao_livre
                ContentRating.TEN -> R.drawable.classificacao_10
                ContentRating.TWELVE -> R.drawable.classificacao_12
                ContentRating.FOURTEEN -> R.drawable.classificacao_14
                ContentRating.SIXTEEN -> R.drawable.classificacao_16
                ContentRating.EIGHTEEN -> R.drawable.classificacao_18
            }
        }

        /**
         * ACCESSIBLE returns 0, not a resource id, so the view must treat 0 as "no image".
         * Permission denied and GPS disabled share the same icon.
         */
        private fun buildGeoFenceWarningImage(gpsPermission: GPSPermission): Int {
            return when (gpsPermission) {
                GPSPermission.ACCESSIBLE -> 0
                GPSPermission.ROOTED_DENIED -> R.drawable.ic_location_root
                GPSPermission.PERMISSION_DENIED -> R.drawable.ic_location_warning_white_24dp
                GPSPermission.GPS_DISABLED -> R.drawable.ic_location_warning_white_24dp
            }
        }

        /**
         * Like the button title builder, this gives an empty string for ACCESSIBLE and one fixed
         * message for each blocked state.
         */
        private fun buildGeofenceWarningText(gpsPermission: GPSPermission): String {
            return when (gpsPermission) {
                GPSPermission.ACCESSIBLE -> ""
                GPSPermission.PERMISSION_DENIED -> "Para assistir à programação da TV onde você está, permita acesso ao GPS"
                GPSPermission.GPS_DISABLED -> "Ligue seu GPS para assistir à programação de onde você está"
                GPSPermission.ROOTED_DENIED -> "A programação desde canal pode não ser a correta para sua localização"
            }
        }

        private fun buildGeofenceWarningButtonTitle(gpsPermission: GPSPermission): String {
            return when (gpsPermission) {
                GPSPermission.ACCESSIBLE -> ""
                GPSPermission.PERMISSION_DENIED -> "Permitir"
                GPSPermission.GPS_DISABLED -> "Ligar GPS"
                GPSPermission.ROOTED_DENIED -> "Saiba mais"
            }
        }

        /**
         * Segments are appended in a fixed order: duration, year, countries, categories, effective
         * date. A segment is added only when it is present, meaning the year is positive or the
         * string is non-empty. For example, "45 min" with categories "Drama" and no date becomes
         * "45 min | Drama". The duration is always first and has no leading separator.
         */
        private fun formatLabel(
            duration: String,
            year: Int = 0,
            countries: String = "",
            categories: String = "",
            effectiveDate: String
        ): String {
            var label = duration
            label += if (year > 0) " | $year" else ""
            label += if (countries.isEmpty()) "" else " | $countries"
            label += if (categories.isEmpty()) "" else " | $categories"
            label += if (effectiveDate.isEmpty()) "" else " | $effectiveDate"

            return label
        }
    }
}
