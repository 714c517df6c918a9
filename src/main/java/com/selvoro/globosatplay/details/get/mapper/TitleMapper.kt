/*
 * Converts a title from the title-details query result into the app's Title entities, choosing
 * Movie, Series or Program by the title's type. Plain fields are copied across, and name lists
 * become Genre and Person objects. A private helper collapses the rating criteria list into one
 * display string. Each branch reads the same fields, so the class built is the only difference
 * between them.
 */
package com.selvoro.globosatplay.details.get.mapper

import com.selvoro.globosatplay.jarvis.modules.titledetails.get.TitleDetailsGetterQuery
import com.selvoro.globosatplay.jarvis.type.TitleType
import com.selvoro.globosatplay.titleentity.Genre
import com.selvoro.globosatplay.titleentity.Movie
import com.selvoro.globosatplay.titleentity.Person
import com.selvoro.globosatplay.titleentity.Program
import com.selvoro.globosatplay.titleentity.Series
import com.selvoro.globosatplay.titleentity.Title

object TitleMapper {
    /**
     * Any type other than MOVIE, SERIE or TV_PROGRAM falls to the else branch and is built as a
     * Movie. A missing titleId becomes an empty id, while absent genre, director or cast lists
     * stay null rather than becoming empty lists.
     */
    fun map(title: TitleDetailsGetterQuery.Title): Title = when (title.type()) {
        TitleType.MOVIE -> Movie(
            id = title.titleId() ?: "",
            contentRating = title.contentRating(),
            contentRatingCriteria = mapContentRatingCriteria(title.contentRatingCriteria() as List<String>),
            releaseYear = title.releaseYear(),
            originalHeadline = title.originalHeadline(),
            genres = title.genresNames()?.map { genre -> mapGenre(genre) },
            countries = title.countries(),
            directors = title.directorsNames()?.map { director -> mapDirector(director) },
            cast = title.castNames()?.map { cast -> mapCast(cast) },
            description = title.description()
        )
        TitleType.SERIE -> Series(
            id = title.titleId() ?: "",
            contentRating = title.contentRating(),
            contentRatingCriteria = mapContentRatingCriteria(title.contentRatingCriteria() as List<String>),
            releaseYear = title.releaseYear(),
            originalHeadline = title.originalHeadline(),
            genres = title.genresNames()?.map { genre -> mapGenre(genre) },
            countries = title.countries(),
            directors = title.directorsNames()?.map { director -> mapDirector(director) },
            cast = title.castNames()?.map { cast -> mapCast(cast) },
            description = title.description()
        )
        TitleType.TV_PROGRAM -> Program(
            id = title.titleId() ?: "",
            contentRating = title.contentRating(),
            contentRatingCriteria = mapContentRatingCriteria(title.contentRatingCriteria() as List<String>),
            releaseYear = title.releaseYear(),
            originalHeadline = title.originalHeadline(),
            genres = title.genresNames()?.map { genre -> mapGenre(genre) },
            countries = title.countries(),
            directors = title.directorsNames()?.map { director -> mapDirector(director) },
            cast = title.castNames()?.map { cast -> mapCast(cast) },
            description = title.description()
        )
        else -> Movie(
            id = title.titleId() ?: "",
            contentRating = title.contentRating(),
            contentRatingCriteria = mapContentRatingCriteria(title.contentRatingCriteria() as List<String>),
            releaseYear = title.releaseYear(),
            originalHeadline = title.originalHeadline(),
            genres = title.genresNames()?.map { genre -> mapGenre(genre) },
            countries = title.countries(),
            directors = title.directorsNames()?.map { director -> mapDirector(director) },
            cast = title.castNames()?.map { cast -> mapCast(cast) },
            description = title.description()
        )
    }

    /**
     * Cast and director names both become a Person holding only the name, so the two roles are
     * told apart only by the list they land in.
     */
    private fun mapCast(cast: String) = Person(cast)

    private fun mapDirector(director: String) = Person(director)

    /**
     * Each genre name is wrapped with no change of case, unlike the rating criteria.
     */
    private fun mapGenre(genres: String): Genre = Genre(genres)

    /**
     * Capitalizes the first letter of each criterion and joins them with the default
     * comma-and-space separator; for example ["violence", "drugs"] gives "Violence, Drugs", and an
     * empty list gives an empty string.
     */
    private fun mapContentRatingCriteria(contentRatingCriteria: List<String>): String {
        val criteria = mutableListOf<String>()

        criteria.addAll(contentRatingCriteria.map { it.capitalize() })

        return criteria.joinToString()
    }
}
