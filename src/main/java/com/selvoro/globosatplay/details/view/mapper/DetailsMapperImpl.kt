/*
 * Converts a Title into a DetailsViewModel by copying the plain fields and joining the genre,
 * country, director and cast lists into comma-separated strings. Each join returns null for an
 * empty list, so the view model carries null rather than an empty string.
 */
package com.selvoro.globosatplay.details.view.mapper

import com.selvoro.globosatplay.details.view.DetailsMapper
import com.selvoro.globosatplay.details.view.DetailsViewModel
import com.selvoro.globosatplay.titleentity.Genre
import com.selvoro.globosatplay.titleentity.Person
import com.selvoro.globosatplay.titleentity.Title

class DetailsMapperImpl : DetailsMapper {

    override fun map(title: Title) = DetailsViewModel(
        originalTitle = title.originalHeadline,
        genre = (title.genres as MutableList<Genre>?).run { mapGenres(this) },
        releaseYear = title.releaseYear,
        country = title.countries.run { mapCountries(this) },
        directors = (title.directors as MutableList<Person>?).run { mapPerson(this) },
        cast = (title.cast as MutableList<Person>?).run { mapPerson(this) },
        contentRating = title.contentRating,
        contentRatingCriteria = title.contentRatingCriteria,
        description = title.description
    )

    // Joins the genre names with ", "; the first element is removed from the list.
    private fun mapGenres(genres: MutableList<Genre>?): String? {
        var genresStr: String? = null
        if (genres != null && genres.isNotEmpty()) {
            genresStr = genres[0].name
            genres.removeAt(0)
            genres.forEach {
                genresStr += ", ${it.name}"
            }
        }
        return genresStr
    }

    private fun mapCountries(countries: List<String>?): String? {
        // A single country is returned as it is: ["BR"] gives "BR", while ["BR", "US"] goes on to
        // the join below and gives "BR, US".
        if (countries != null && countries.size == 1) return countries.first()
        var countriesStr: String? = null
        // A null list passes the check above and throws here through the non-null assertion; an
        // empty list yields null.
        if (countries!!.isNotEmpty()) {
            countriesStr = countries[0]
            // subList reads from index 1 and leaves the caller's list unchanged, unlike the
            // removeAt used for genres and persons.
            countries.subList(1, countries.size).forEach {
                countriesStr += ", $it"
            }
        }
        return countriesStr
    }

    // Joins the person names with ", "; the first element is removed from the list.
    private fun mapPerson(persons: MutableList<Person>?): String? {
        var personsStr: String? = null
        // Unlike mapGenres, a null list throws here, so directors and cast must be non-null.
        if (persons!!.isNotEmpty()) {
            personsStr = persons[0].name
            persons.removeAt(0)
            persons.forEach {
                personsStr += ", ${it.name}"
            }
        }
        return personsStr
    }
}
