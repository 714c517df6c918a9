/*
 * Runs the search screens' queries against a remote search API and turns its paged responses into
 * domain results. Each public method builds one call on a lazily created Retrofit service, runs it
 * synchronously and hands the response to a shared converter, which picks a mapper from the
 * requested result type. The two credentials given to the constructor are sent with every request.
 * Any failure surfaces as an IOException whose stack trace is printed before it is thrown.
 */
package br.com.alsavel.android.vsp.data.manager.search

import br.com.alsavel.android.vsp.data.api.ServiceFactory
import br.com.alsavel.android.vsp.data.api.search.EpisodeModel
import br.com.alsavel.android.vsp.data.api.search.MovieModel
import br.com.alsavel.android.vsp.data.api.search.PagerResponseModel
import br.com.alsavel.android.vsp.data.api.search.ProgramModel
import br.com.alsavel.android.vsp.data.api.search.SearchService
import br.com.alsavel.android.vsp.data.api.search.ShowModel
import br.com.alsavel.android.vsp.domain.search.AutoComplete
import br.com.alsavel.android.vsp.domain.search.Episode
import br.com.alsavel.android.vsp.domain.search.Movie
import br.com.alsavel.android.vsp.domain.search.Program
import br.com.alsavel.android.vsp.domain.search.SearchRepository
import br.com.alsavel.android.vsp.domain.search.SearcherResult
import br.com.alsavel.android.vsp.domain.search.Show
import br.com.alsavel.android.vsp.domain.search.Suggest

import java.io.IOException

import retrofit2.Response

/**
 * The product and authorization values are stored unchanged and passed as the first two arguments
 * of every service call.
 */
class SearchServiceManager(
    private val authorization: String,
    private val product: String): SearchRepository {

    companion object {
        /**
         * Sent as the page size by the four paged searches only; suggest and autocomplete calls
         * send just the query.
         */
        private const val PAGE_SIZE = 20
    }

    /**
     * The base URL comes from the system property "older.search.url" when set, otherwise the
     * default, with "/v3/" appended; it is read only once, on first use.
     */
    private val service: SearchService by lazy {
        ServiceFactory.make(System.getProperty("older.search.url", "https://api-search.example") + "/v3/", SearchService::class.java)
    }

    override fun searchProgram(query: String, page: Int): SearcherResult<Program> {
        try {
            // execute() blocks the calling thread until the response arrives, so callers must run
            // this off the UI thread.
            val response = service.searchPrograms(product, authorization, query, PAGE_SIZE, page).execute()
            return response.formatSearcherResult<Program, ProgramModel>()
        } catch (e: IOException) {
            // Only IOException is caught, printed and rethrown as the same instance; other
            // exceptions pass through without being printed.
            throw printAndThrow(e)
        }
    }

    override fun searchEpisodes(query: String, page: Int): SearcherResult<Episode> {
        try {
            val response = service.searchEpisodes(product, authorization, query, PAGE_SIZE, page).execute()
            return response.formatSearcherResult<Episode, EpisodeModel>()
        } catch (e: IOException) {
            throw printAndThrow(e)
        }
    }

    override fun searchShows(query: String, page: Int): SearcherResult<Show> {
        try {
            val response = service.searchShows(product, authorization, query, PAGE_SIZE, page).execute()
            return response.formatSearcherResult<Show, ShowModel>()
        } catch (e: IOException) {
            throw printAndThrow(e)
        }
    }

    override fun searchMovie(query: String, page: Int): SearcherResult<Movie> {
        try {
            val response = service.searchMovies(product, authorization, query, PAGE_SIZE, page).execute()
            return response.formatSearcherResult<Movie, MovieModel>()
        } catch (e: IOException) {
            throw printAndThrow(e)
        }
    }

    /**
     * T is reified so its class can be compared at runtime to choose a mapper, and each model is
     * cast to the matching model type. A non-2xx response, a null body, null results or an
     * unsupported T all end in an IOException whose message is the HTTP status code, for example
     * "404".
     */
    private inline fun <reified T: Any, reified U> Response<PagerResponseModel<U>>.formatSearcherResult(): SearcherResult<T> {
        if (this.isSuccessful) {
            val result = body()
            if (result != null) {
                val pager = result.pager
                val items: List<T>? = result.results?.let { models ->
                    when {
                        Program::class.java == T::class.java -> { models.map { (ProgramMapper.from(it as ProgramModel) as T) } }
                        Movie::class.java == T::class.java -> { models.map { (MovieMapper.from(it as MovieModel) as T) } }
                        Show::class.java == T::class.java -> { models.map { (ShowMapper.from(it as ShowModel) as T) } }
                        Episode::class.java == T::class.java -> { models.map { (EpisodeMapper.from(it as EpisodeModel) as T) } }
                        else -> null
                    }
                }
                // An empty results list is not null, so a successful search with no hits returns
                // an empty result instead of throwing. A missing pager yields hasNextPage false
                // and a total of 0.
                if (items != null) {
                    //Caso a lista de items esteja preenchida, retorna o resultado
                    return SearcherResult(items, pager?.hasNextPage() ?: false, pager?.totalEntries ?: 0)
                }
            }
            //Caso o model não esteja preenchido, considera que ocorreu um erro
            throw printAndThrow(IOException(this.code().toString()))
        } else {
            //Caso a requisição não seja bem-sucedida, lança erro
            throw printAndThrow(IOException(this.code().toString()))
        }
    }

    private inline fun <reified T: Any, reified U> List<U>.map(): List<T>? {
        return when {
            Program::class.java == T::class.java -> { this.map { (ProgramMapper.from(it as ProgramModel) as T) } }
            Movie::class.java == T::class.java -> { this.map { (MovieMapper.from(it as MovieModel) as T) } }
            Show::class.java == T::class.java -> { this.map { (ShowMapper.from(it as ShowModel) as T) } }
            Episode::class.java == T::class.java -> { this.map { (EpisodeMapper.from(it as EpisodeModel) as T) } }
            else -> null
        }
    }

    override fun getSuggest(query: String, page: Int): List<Suggest> {
        try {
            val response = service.getSuggests(product, authorization, query).execute()
            if (response.isSuccessful) {
                // A successful response with a null body reaches the throw below, so a 200 with no
                // body becomes IOException("200").
                response.body()?.let { items ->
                    return items.map { SuggestMapper.from(it) }
                }
                throw printAndThrow(IOException(response.code().toString()))
            }
            throw printAndThrow(IOException(response.code().toString()))
        } catch (e: IOException) {
            throw printAndThrow(e)
        }
    }

    override fun getAutoComplete(query: String, page: Int): List<AutoComplete> {
        try {
            val response = service.getAutoComplete(product, authorization, query).execute()
            if (response.isSuccessful) {
                // Each item is mapped one to one; the order of the list is kept.
                response.body()?.let { items ->
                    return items.map { AutoCompleteMapper.from(it) }
                }
                throw printAndThrow(IOException(response.code().toString()))
            }
            throw printAndThrow(IOException(response.code().toString()))
        } catch (e: IOException) {
            throw printAndThrow(e)
        }
    }

    /**
     * Returns the exception rather than throwing it, so callers write "throw printAndThrow(e)" and
     * the compiler knows that branch ends.
     */
    private fun printAndThrow(e: IOException): IOException {
        e.printStackTrace()
        return e
    }

}
