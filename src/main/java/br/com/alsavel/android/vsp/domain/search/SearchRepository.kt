/*
 * Search backend contract: four queries return paged SearcherResult values of episodes, shows,
 * movies or programs, and two return plain lists of suggestions or autocomplete entries, each
 * taking query and page and possibly throwing IOException.
 */
package br.com.alsavel.android.vsp.domain.search

import java.io.IOException

interface SearchRepository {
	@Throws(IOException::class)
	fun searchEpisodes(query: String, page: Int): SearcherResult<Episode>
	@Throws(IOException::class)
	fun searchShows(query: String, page: Int): SearcherResult<Show>
	@Throws(IOException::class)
	fun searchMovie(query: String, page: Int): SearcherResult<Movie>
	@Throws(IOException::class)
	fun searchProgram(query: String, page: Int): SearcherResult<Program>
	@Throws(IOException::class)
	fun getSuggest(query: String, page: Int): List<Suggest>
	@Throws(IOException::class)
	fun getAutoComplete(query: String, page: Int): List<AutoComplete>
}
