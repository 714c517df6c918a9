/*
 * Serves featured items, editorial track lists and paged editorial results through a read-through
 * cache kept in Room. Each public method builds a string key and looks up a stored JSON entry. If
 * the entry is missing or outdated, it calls the tracks service, saves the response body as JSON
 * under that key and returns it; otherwise it deserializes the stored JSON with Gson. Results then
 * pass through the mappers into domain objects. Service calls use execute(), so every public
 * method blocks the calling thread while a request runs.
 */
package br.com.alsavel.android.vsp.data.manager.track

import br.com.alsavel.android.vsp.data.api.ServiceFactory
import br.com.alsavel.android.vsp.data.api.tracks.TracksService
import br.com.alsavel.android.vsp.data.api.tracks.editorial.PageModel
import br.com.alsavel.android.vsp.data.api.tracks.editorial.TrackModel
import br.com.alsavel.android.vsp.data.api.tracks.featured.FeaturedModel
import br.com.alsavel.android.vsp.data.db.RoomDB
import br.com.alsavel.android.vsp.data.db.cache.CacheRoom
import br.com.alsavel.android.vsp.data.db.cache.CacheRoomDAO
import br.com.alsavel.android.vsp.domain.PaginationResult
import br.com.alsavel.android.vsp.domain.editorial.Editorial
import br.com.alsavel.android.vsp.domain.editorial.EditorialRepository
import br.com.alsavel.android.vsp.domain.editorial.Track
import br.com.alsavel.android.vsp.domain.featured.Featured
import br.com.alsavel.android.vsp.domain.featured.FeaturedRepository

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.Instrumented

import java.io.IOException

@Instrumented
class TrackServiceManager(
    private val authorizationToken: String,
    private val cacheTime: Int,
    private val product: String
) : FeaturedRepository, EditorialRepository {

    companion object {
        private const val TAG = "TrackServiceManager"
    }

    /**
     * The base URL comes from the "older.tracks.url" system property, with a default when it is
     * unset, and is read once when the instance is built.
     */
    private val service = ServiceFactory.make(System.getProperty("older.tracks.url", "https://api-tracks.example/v2/"), TracksService::class.java)
    private val gson = Gson()
    /**
     * All three lookups share this one store, so only their distinct key prefixes keep their
     * entries apart.
     */
    private val cacheDAO: CacheRoomDAO = RoomDB.getInstance().cacheRoomDAO()

    override fun getFeatured(): List<Featured> {

        // The key does not include product, so instances built with different product values read
        // and overwrite the same entry.
        val key = "getFeatured_1"

        val cache = cacheDAO.getCache(key)
        // isInvalidCache is true whenever the entry is null, so the cache!! in the other branch
        // cannot see null.
        return if (isInvalidCache(cache)) {
            try {
                mapFeaturedToEntity(getFeaturedFromService(key))
            } catch (e: IOException) {
                e.printStackTrace()
                throw e
            }
        } else {
            try {
                mapFeaturedToEntity(getFeaturedFromCache(cache!!))
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                throw e
            }
        }
    }

    private fun mapFeaturedToEntity(model: List<FeaturedModel>) =
        model.map { FeaturedMapper.from(it) }

    private fun getFeaturedFromService(key: String): List<FeaturedModel> {
        val featured = service.getFeatureds(authorizationToken, product).execute()

        // The body is cached only when the response succeeded and carried a body; any other
        // response throws an Exception whose message is the HTTP status code, such as "404".
        return if (featured.isSuccessful && featured.body() != null) {
            cacheDAO.saveCache(CacheRoom(key, gson.toJson(featured.body()!!)))
            featured.body()!!
        } else {
            Exception(featured.code().toString()).let {
                it.printStackTrace()
                throw it
            }
        }
    }

    private fun getFeaturedFromCache(cache: CacheRoom): List<FeaturedModel> {

        // A TypeToken is needed because the List element type is erased at runtime and Gson could
        // not otherwise rebuild FeaturedModel items.
        return gson.fromJson<List<FeaturedModel>>(
            cache.value,
            object : TypeToken<List<FeaturedModel>>() {

            }.type
        )
    }

    override fun getEditorial(channelId: Int?): List<Track> {

        // A null channelId gives the key "getTrack_", while channel 7 gives "getTrack_7", so each
        // channel gets its own entry apart from the product-wide one.
        val key = "getTrack_${channelId?.toString() ?: ""}"

        val cache = cacheDAO.getCache(key = String.format(key))
        return if (isInvalidCache(cache)) {
            try {
                mapTrackToEntity(getTrackFromService(String.format(key), channelId))
            } catch (e: IOException) {
                e.printStackTrace()
                throw e
            }
        } else {
            try {
                mapTrackToEntity(getTrackFromCache(cache!!))
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                throw e
            }
        }
    }

    private fun getTrackFromCache(cache: CacheRoom): List<TrackModel> =
        gson.fromJson<List<TrackModel>>(cache.value, object : TypeToken<List<TrackModel>>() {

        }.type)

    private fun getTrackFromService(key: String, channelId: Int?): List<TrackModel> {

        // When a channel is given, its editorial endpoint is used; otherwise the product-wide
        // editorial endpoint is called.
        val editorial =
            channelId?.let { service.getChannelEditorial(authorizationToken, it.toString()).execute() }
                ?: service.getEditorial(authorizationToken, product).execute()

        return if (editorial.isSuccessful && editorial.body() != null) {
            cacheDAO.saveCache(CacheRoom(key, gson.toJson(editorial.body()!!)))
            editorial.body()!!
        } else {
            Exception(editorial.code().toString()).let {
                it.printStackTrace()
                throw it
            }
        }
    }

    /**
     * Positions start at 1, so the first track in the list is mapped with index 1.
     */
    private fun mapTrackToEntity(model: List<TrackModel>) =
        model.mapIndexed { index, track -> TrackMapper.from(model = track, index = index + 1) }

    override fun getEditorialPage(
        channelId: Int?,
        trackId: String,
        page: Int,
        resolution: String
    ): PaginationResult<Editorial> {

        // A Kotlin template prints null as "null", so channelId null, trackId "abc", page 2 and
        // resolution "hd" give the key "getTrackPage_null_abc_2_hd".
        val key = "getTrackPage_${channelId}_${trackId}_${page}_${resolution}"

        val cache = cacheDAO.getCache(key = String.format(key))
        return if (isInvalidCache(cache)) {
            try {
                mapPageToEntity(getPageFromService(String.format(key), channelId, trackId, page, resolution))
            } catch (e: IOException) {
                e.printStackTrace()
                throw e
            }
        } else {
            try {
                mapPageToEntity(getPageFromCache(cache!!))
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                throw e
            }
        }
    }

    private fun getPageFromService(
        key: String,
        channelId: Int?,
        trackId: String,
        page: Int,
        resolution: String
    ): PageModel {

        // The same choice applies here: a channel-specific paged request when channelId is set,
        // else the paged request for product.
        val editorialPage =
            channelId?.let {
                service.getChannelEditorialByPage(
                    authorizationToken,
                    it.toString(),
                    trackId,
                    page,
                    resolution
                )
            }?.execute() ?: service.getEditorialByPage(
                authorizationToken,
                product,
                trackId,
                page,
                resolution
            ).execute()

        return if (editorialPage.isSuccessful && editorialPage.body() != null) {
            cacheDAO.saveCache(CacheRoom(key, gson.toJson(editorialPage.body()!!)))
            editorialPage.body()!!
        } else {
            Exception(editorialPage.code().toString()).let {
                it.printStackTrace()
                throw it
            }
        }
    }

    /**
     * A null items list becomes an empty list, and hasNextPage is true only when next is non-null.
     */
    private fun mapPageToEntity(page: PageModel) = PaginationResult(
        items = page.items?.let { items ->
            items.map {
                TrackMapper.from(it)
            }
        } ?: emptyList(),
        hasNextPage = page.next?.let { true } ?: false
    )

    private fun getPageFromCache(cache: CacheRoom): PageModel {
        // The cached page is a single object rather than a generic list, so a class literal is
        // enough for Gson.
        return gson.fromJson(cache.value, PageModel::class.java)
    }

    /**
     * An entry counts as invalid when it is absent or when isOutDated reports it as older than
     * cacheTime allows.
     */
    private fun isInvalidCache(cache: CacheRoom?) = cache == null || cache.isOutDated(cacheTime)
}
