/*
 * Passes each search call unchanged to a SearchRepository, forwarding query and page and letting
 * IOException propagate. setRepository must be called first and returns this Searcher for
 * chaining; before that, the lateinit repository throws on first use.
 */
package br.com.alsavel.android.vsp.domain.search

import java.io.IOException

class Searcher {
	private lateinit var repository: SearchRepository

	fun setRepository(repository: SearchRepository): Searcher {
		this.repository = repository
		return this
	}

	@Throws(IOException::class)
	fun searchEpisodes(query: String, page: Int): SearcherResult<Episode> {
		return repository.searchEpisodes(query, page)
	}

	@Throws(IOException::class)
	fun searchShows(query: String, page: Int): SearcherResult<Show> {
		return repository.searchShows(query, page)
	}

	/**
	 * The plural name maps to the repository's singular searchMovie.
	 */
	@Throws(IOException::class)
	fun searchMovies(query: String, page: Int): SearcherResult<Movie> {
		return repository.searchMovie(query, page)
	}

	@Throws(IOException::class)
	fun searchProgram(query: String, page: Int): SearcherResult<Program> {
		return repository.searchProgram(query, page)
	}

	@Throws(IOException::class)
	fun getSuggests(query: String, page: Int): List<Suggest> {
		return repository.getSuggest(query, page)
	}

	@Throws(IOException::class)
	fun getAutoComplete(query: String, page: Int): List<AutoComplete> {
		return repository.getAutoComplete(query, page)
	}
}
