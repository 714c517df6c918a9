/*
 * Loads asset, program, episode, movie, show and media metadata from a remote service and caches
 * each response as JSON in a Room table under a string key built from the method name and its
 * arguments. Each public getter builds its key, reads the cache entry, then hands off to a private
 * result method. That method calls the service with a blocking execute() when the entry is missing
 * or outdated, stores the JSON and maps it to domain objects. Otherwise it deserializes the stored
 * JSON with Gson and runs the same mapper. Failures are logged and rethrown, except in getMedia,
 * which returns null.
 */
package br.com.alsavel.android.vsp.data.manager.metadata

import android.text.TextUtils

import br.com.alsavel.android.vsp.data.api.ServiceFactory
import br.com.alsavel.android.vsp.data.api.metadata.MetadataService
import br.com.alsavel.android.vsp.data.api.metadata.mapper.AssetMapper
import br.com.alsavel.android.vsp.data.api.metadata.mapper.EpisodeMapper
import br.com.alsavel.android.vsp.data.api.metadata.mapper.MediaMapper
import br.com.alsavel.android.vsp.data.api.metadata.mapper.MovieMapper
import br.com.alsavel.android.vsp.data.api.metadata.mapper.ProgramMapper
import br.com.alsavel.android.vsp.data.api.metadata.mapper.ShowMapper
import br.com.alsavel.android.vsp.data.api.metadata.model.AssetModel
import br.com.alsavel.android.vsp.data.api.metadata.model.MediaModel
import br.com.alsavel.android.vsp.data.api.metadata.model.ProgramModel
import br.com.alsavel.android.vsp.data.api.metadata.response.MetadataResponse
import br.com.alsavel.android.vsp.data.db.RoomDB
import br.com.alsavel.android.vsp.data.db.cache.CacheRoom
import br.com.alsavel.android.vsp.domain.PaginationResult
import br.com.alsavel.android.vsp.domain.assets.Asset
import br.com.alsavel.android.vsp.domain.assets.AssetRepository
import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.episode.Episode
import br.com.alsavel.android.vsp.domain.episode.Order
import br.com.alsavel.android.vsp.domain.episode.show.EpisodeRepository
import br.com.alsavel.android.vsp.domain.media.Media
import br.com.alsavel.android.vsp.domain.media.get.MediaRepository
import br.com.alsavel.android.vsp.domain.movie.Movie
import br.com.alsavel.android.vsp.domain.movie.MovieRepository
import br.com.alsavel.android.vsp.domain.program.Program
import br.com.alsavel.android.vsp.domain.program.get.ProgramRepository
import br.com.alsavel.android.vsp.domain.show.Show
import br.com.alsavel.android.vsp.domain.show.ShowRepository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * authorizationToken is passed on every service request, and cacheTime is handed to
 * CacheRoom.isOutDated to decide whether a stored entry is still usable.
 */
class MetadataServiceManager(
        private val authorizationToken: String,
        private val cacheTime: Int
) : AssetRepository,
        ProgramRepository,
        EpisodeRepository,
        MovieRepository,
        ShowRepository,
        MediaRepository {

    /**
     * Every getter reads and writes the same cache through this DAO, so keys from different
     * methods must not collide; each key starts with a distinct method-derived prefix for that
     * reason.
     */
    private val cacheDAO = RoomDB.getInstance().cacheRoomDAO()
    /**
     * The base URL comes from the "older.metadata.url" system property, with the fallback used
     * when it is unset; it is read once, when the manager is built.
     */
    private val service = ServiceFactory.make(System.getProperty("older.metadata.url", "https://api-metadata.example/"), MetadataService::class.java)

    override fun getAsset(channelID: Int, page: Int): PaginationResult<Asset> {
        // For example, channel 5 and page 2 give "getCards_2_5". The cache read happens before the
        // try, so an exception from it is not logged by this method.
        val key = "getCards_${page}_$channelID"
        val cache = getCache(key)

        return try {
            getAssetsResult(cache, channelID, page, key)
        } catch (exception: Exception) {
            exception.printStackTrace()
            throw exception
        }
    }

    @Throws(Exception::class)
    private fun getAssetsResult(cache: CacheRoom?, channelID: Int, page: Int, key: String): PaginationResult<Asset> {
        // On a miss, the raw service response is stored before mapping, so a later cache hit runs
        // the same mapper on the same data.
        return if (isInvalidCache(cache)) {
            val assets = getAssetsFromService(channelID, page)
            saveCache(key, assets)
            mapAssets(assets)
        } else {
            // cache is non-null in this branch because isInvalidCache returns true for null.
            mapAssets(getAssetsFromCache(cache!!))
        }
    }

    override fun getProgram(id: Int): Program {
        val key = "getProgram_$id"
        val cache = getCache(key)

        return try {
            getProgramResult(cache, id, key)
        } catch (exception: Exception) {
            exception.printStackTrace()
            throw exception
        }
    }

    override fun getProgram(slug: String, channelId: Int): Program? {
        // This key differs from the id-based one, so the same program fetched by id and by slug is
        // stored in two separate entries.
        val key = "getProgram_${slug}_${channelId}"
        val cache = getCache(key)

        return try {
            getProgramResult(cache, slug, channelId, key)
        } catch (exception: Exception) {
            exception.printStackTrace()
            throw exception
        }
    }

    @Throws(Exception::class)
    private fun getProgramResult(cache: CacheRoom?, programID: Int, key: String): Program {
        return if (isInvalidCache(cache)) {
            val program = getProgramFromService(programID)
            // Only the ProgramModel itself is stored, not a response wrapper, which matches what
            // getProgramFromCache parses back.
            saveCache(key, Gson().toJson(program))
            mapProgram(program)
        } else {
            mapProgram(getProgramFromCache(cache!!))
        }
    }

    @Throws(Exception::class)
    private fun getProgramResult(cache: CacheRoom?, programSlug: String, channelId: Int, key: String): Program? {
        return if (isInvalidCache(cache)) {
            // Only the first search result is used. An empty result list yields null and writes
            // nothing, so every later call for that slug goes back to the service.
            getProgramFromService(programSlug, channelId).results.firstOrNull()?.let {
                saveCache(key, Gson().toJson(it))
                mapProgram(it)
            }
        } else {
            // The cached value here is the single ProgramModel saved on the miss path, not the
            // whole search response.
            mapProgram(getProgramFromCache(cache!!))
        }
    }

    override fun getEpisodes(page: Int,
                             program: Program,
                             channel: Channel,
                             season: Int?,
                             order: Order
    ): PaginationResult<Episode> {
        // A null season becomes 0, so a null season and season 0 share one entry. Page 1, no
        // season and program 42 give "getEpisodes__1_0_42_" followed by the order's string form.
        // The channel is not in the key.
        val key = "getEpisodes__${page}_${season ?: 0}_${program.id}_$order"
        val cache = getCache(key)

        return try {
            getEpisodesResult(cache, page, program, channel, season, key, order)
        } catch (exception: Exception) {
            exception.printStackTrace()
            throw exception
        }
    }

    // An empty cached page is treated as a miss; empty service pages are not cached.
    @Throws(Exception::class)
    private fun getEpisodesResult(cache: CacheRoom?,
                                  page: Int,
                                  program: Program,
                                  channel: Channel,
                                  season: Int?,
                                  key: String,
                                  order: Order
    ): PaginationResult<Episode> {
        if (!isInvalidCache(cache)) {
            val episodes = getEpisodesFromCache(cache!!)
            if (episodes.results.isNotEmpty()) {
                return mapEpisodes(episodes, program, channel)
            }
        }
        // This runs on a miss, on a stale entry, or when the cached page had no results. An empty
        // fresh page leaves any existing entry untouched.
        val episodes = getEpisodesFromService(page, program.id, season, order)
        if (episodes.results.isNotEmpty()) {
            saveCache(key, episodes)
        }
        return mapEpisodes(episodes, program, channel)
    }

    override fun getMovie(id: Int, channel: Channel): Movie {
        // The key holds only the id, so calls with different channels share one entry; the channel
        // is applied only during mapping.
        val key = "getMovie_$id"
        val cache = getCache(key)

        return try {
            getMovieResult(cache, id, channel, key)
        } catch (exception: Exception) {
            exception.printStackTrace()
            throw exception
        }
    }

    override fun getShow(id: Int, channel: Channel): Show {
        // Like getMovie, the channel is left out of the key and only affects ShowMapper.
        val key = "getShow_$id"
        val cache = getCache(key)

        return try {
            getShowResult(cache, id, channel, key)
        } catch (exception: Exception) {
            exception.printStackTrace()
            throw exception
        }
    }

    /**
     * Any failure here, including a corrupt cached JSON, is logged and becomes null. The other
     * getters log and rethrow instead.
     */
    override fun getMedia(id: Int): Media? {
        // getMovie, getShow and getMedia all call the same media endpoint but use different
        // prefixes, so one id can be cached up to three times.
        val key = "getMedia_$id"
        val cache = getCache(key)
        return try {
            getMediaResult(cache, id, key)
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
    }

    override fun getMedias(ids: List<Int>, page: Int): PaginationResult<Media> {
        // ids [3, 7] join to "3|7", and with page 1 the key is "getMedias_1_3|7". The same ids in
        // a different order give a different key and a separate request.
        val joinedIds = TextUtils.join("|", ids)
        val key = "getMedias_${page}_${joinedIds}"
        val cache = getCache(key)

        return try {
            getMediasResult(cache, joinedIds, page, key)
        } catch (exception: Exception) {
            exception.printStackTrace()
            throw exception
        }
    }

    @Throws(Exception::class)
    private fun getAssetsFromService(channelID: Int, page: Int): MetadataResponse<AssetModel> {
        val response = service.getAssets(
                VERSION,
                authorizationToken,
                channelID,
                CARD_FORMAT,
                IMAGE_QUALITY,
                page
        ).execute()

        if (response.isSuccessful) {
            // A successful response with no body is treated as a failure, and the HTTP code
            // becomes the exception message.
            return response.body() ?: throw Exception(response.code().toString()).apply { printStackTrace() }
        } else {
            throw Exception(response.code().toString()).apply {
                printStackTrace()
            }
        }
    }

    private fun mapAssets(response: MetadataResponse<AssetModel>): PaginationResult<Asset> {
        val results = response.results.map { AssetMapper.from(it) }
        // A response without a pager reports no next page.
        val hasNext = response.pager?.hasNextPage() ?: false

        return PaginationResult(results, hasNext)
    }

    @Throws(Exception::class)
    private fun getAssetsFromCache(cache: CacheRoom): MetadataResponse<AssetModel> {
        val jsonResponse = cache.value
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds AssetModel
        // elements rather than untyped maps.
        val type = object : TypeToken<MetadataResponse<AssetModel>>() {}.type

        return Gson().fromJson<MetadataResponse<AssetModel>>(jsonResponse, type)
    }

    @Throws(Exception::class)
    private fun getProgramFromService(programID: Int): ProgramModel {
        val response = service.getProgram(
                VERSION,
                authorizationToken,
                programID
        ).execute()

        if (response.isSuccessful) {
            return response.body() ?: throw Exception(response.code().toString()).apply { printStackTrace() }
        } else {
            throw Exception(response.code().toString()).apply { printStackTrace() }
        }
    }

    @Throws(Exception::class)
    private fun getProgramFromService(programslug: String, channelId: Int): MetadataResponse<ProgramModel> {
        val response = service.getProgram(
                VERSION,
                authorizationToken,
                programslug,
                channelId
        ).execute()

        if (response.isSuccessful) {
            return response.body() ?: throw Exception(response.code().toString()).apply { printStackTrace() }
        } else {
            throw Exception(response.code().toString()).apply { printStackTrace() }
        }
    }

    @Throws(Exception::class)
    private fun getProgramFromCache(cache: CacheRoom): ProgramModel {
        val jsonResponse = cache.value
        val type = object : TypeToken<ProgramModel>() {}.type

        return Gson().fromJson<ProgramModel>(jsonResponse, type)
    }

    private fun mapProgram(programModel: ProgramModel): Program {
        return ProgramMapper.from(programModel)
    }

    @Throws(Exception::class)
    private fun getEpisodesFromService(page: Int, programID: Int, season: Int?, order: Order): MetadataResponse<MediaModel> {
        // With a season, results are sorted by episode number; without one, by exhibited_at.
        // Season 2 with a non-ASCENDING order gives "episode.desc", and a null season with
        // ASCENDING gives "exhibited_at.asc".
        val ordenation = season?.let { getEpisodeOrdenation(order) } ?: getPublishedOrdenation(order)
        val response = service.getMedias(
                VERSION,
                authorizationToken,
                programID,
                season,
                THUMB_FORMAT,
                IMAGE_QUALITY,
                page,
                ordenation
        ).execute()

        if (response.isSuccessful) {
            return response.body() ?: throw Exception(response.code().toString()).apply { printStackTrace() }
        } else {
            throw Exception(response.code().toString()).apply { printStackTrace() }
        }
    }

    private fun getEpisodeOrdenation(order: Order) =
            if (order == Order.ASCENDING)
                "episode.asc"
            else
                "episode.desc"

    private fun getPublishedOrdenation(order: Order) =
            if (order == Order.ASCENDING)
                "exhibited_at.asc"
            else
                "exhibited_at.desc"

    private fun mapEpisodes(response: MetadataResponse<MediaModel>, program: Program, channel: Channel): PaginationResult<Episode> {
        // The pager's total, or 0 when the pager is absent, is passed to every mapped episode.
        val totalEntries = response.pager?.totalEntries ?: 0
        val results = response.results.map { EpisodeMapper.from(it, program, channel, totalEntries) }
        val hasNext = response.pager?.hasNextPage() ?: false

        return PaginationResult(results, hasNext)
    }

    private fun getEpisodesFromCache(cache: CacheRoom): MetadataResponse<MediaModel> {
        val jsonResponse = cache.value
        val type = object : TypeToken<MetadataResponse<MediaModel>>() {}.type

        return Gson().fromJson<MetadataResponse<MediaModel>>(jsonResponse, type)
    }

    @Throws(Exception::class)
    private fun getMediaResult(cache: CacheRoom?, id: Int, key: String): Media {
        return if (isInvalidCache(cache)) {
            // A single MediaModel is stored as plain JSON, matching getMediaFromCache.
            val media = getMediaFromService(id)
            saveCache(key, Gson().toJson(media))
            mapMedia(media)
        } else {
            return mapMedia(getMediaFromCache(cache!!))
        }
    }

    @Throws(Exception::class)
    private fun getMovieResult(cache: CacheRoom?, id: Int, channel: Channel, key: String): Movie {
        return if (isInvalidCache(cache)) {
            // This fetches from the same media endpoint as getMedia; only the mapper and the cache
            // prefix differ.
            val movie = getMediaFromService(id)
            saveCache(key, Gson().toJson(movie))
            mapMovie(movie, channel)
        } else {
            mapMovie(getMediaFromCache(cache!!), channel)
        }
    }

    @Throws(Exception::class)
    private fun getShowResult(cache: CacheRoom?, id: Int, channel: Channel, key: String): Show {
        return if (isInvalidCache(cache)) {
            val show = getMediaFromService(id)
            saveCache(key, Gson().toJson(show))
            mapShow(show, channel)
        } else {
            mapShow(getMediaFromCache(cache!!), channel)
        }
    }

    @Throws(Exception::class)
    private fun getMediasResult(cache: CacheRoom?, joinedIds: String, page: Int, key: String): PaginationResult<Media> {
        return if (isInvalidCache(cache)) {
            // The media page is saved before the program lookup. If getProgramsResult then throws,
            // the media entry stays cached while the call fails.
            val medias = getMediasFromService(joinedIds, page)
            saveCache(key, medias)
            val programIds = getProgramJoinedIdsFrom(medias)
            mapMedias(medias, getProgramsResult(programIds))
        } else {
            // On a cache hit, programs are still resolved through getProgramsResult, which has its
            // own cache key and freshness check.
            val medias = getMediasFromCache(cache!!)
            val programIds = getProgramJoinedIdsFrom(medias)
            mapMedias(medias, getProgramsResult(programIds))
        }
    }

    @Throws(Exception::class)
    private fun getMediaFromService(id: Int): MediaModel {
        val response = service.getMedia(
                VERSION,
                authorizationToken,
                id
        ).execute()

        if (response.isSuccessful) {
            return response.body() ?: throw Exception(response.code().toString()).apply { printStackTrace() }
        } else {
            throw Exception(response.code().toString()).apply { printStackTrace() }
        }
    }

    @Throws(Exception::class)
    private fun getMediasFromService(joinedIds: String, page: Int): MetadataResponse<MediaModel> {
        val response = service.getMedias(
                VERSION,
                authorizationToken,
                joinedIds,
                page
        ).execute()

        if (response.isSuccessful) {
            return response.body() ?: throw Exception(response.code().toString()).apply { printStackTrace() }
        } else {
            throw Exception(response.code().toString()).apply { printStackTrace() }
        }
    }

    private fun mapMedias(response: MetadataResponse<MediaModel>, programs: List<Program>): PaginationResult<Media> {
        val results = response.results.map { media ->
            val programId = media.programId
            // Elvis binds tighter than ==, so a null programId is compared as 0. An id with no
            // matching program yields a null program for the mapper.
            val program = programs.firstOrNull { it.id == programId?.toInt() ?: 0 }
            mapMedia(media, program)
        }
        val hasNext = response.pager?.hasNextPage() ?: false

        return PaginationResult(results, hasNext)
    }

    @Throws(Exception::class)
    private fun getProgramsResult(joinedIds: String): List<Program> {
        // The key uses the joined ids in media order, so media ids 10, 10 and 12 give
        // "getPrograms_10|10|12", duplicates included.
        val key = "getPrograms_${joinedIds}"
        val cache = getCache(key)

        return if (isInvalidCache(cache)) {
            val programs = getProgramsFromService(joinedIds)
            // The whole response is stored, although only its results are used on the way back
            // out.
            saveCache(key, programs)
            mapPrograms(programs)
        } else {
            mapPrograms(getProgramsFromCache(cache!!))
        }
    }

    @Throws(Exception::class)
    private fun getProgramsFromService(joinedIds: String): MetadataResponse<ProgramModel> {
        val response = service.getPrograms(
                VERSION,
                authorizationToken,
                joinedIds
        ).execute()

        if (response.isSuccessful) {
            return response.body() ?: throw Exception(response.code().toString()).apply { printStackTrace() }
        } else {
            throw Exception(response.code().toString()).apply { printStackTrace() }
        }
    }

    private fun getProgramsFromCache(cache: CacheRoom): MetadataResponse<ProgramModel> {
        val jsonResponse = cache.value
        val type = object : TypeToken<MetadataResponse<ProgramModel>>() {}.type

        return Gson().fromJson<MetadataResponse<ProgramModel>>(jsonResponse, type)
    }

    private fun mapPrograms(programs: MetadataResponse<ProgramModel>): List<Program> {
        return programs.results.map { ProgramMapper.from(it) }
    }

    private fun getMediasFromCache(cache: CacheRoom): MetadataResponse<MediaModel> {
        val jsonResponse = cache.value
        val type = object : TypeToken<MetadataResponse<MediaModel>>() {}.type

        return Gson().fromJson<MetadataResponse<MediaModel>>(jsonResponse, type)
    }

    private fun getMediaFromCache(cache: CacheRoom): MediaModel {
        val jsonResponse = cache.value
        val type = object : TypeToken<MediaModel>() {}.type

        return Gson().fromJson<MediaModel>(jsonResponse, type)
    }

    private fun mapMedia(mediaModel: MediaModel, program: Program?): Media {
        return MediaMapper.from(mediaModel, program)
    }

    private fun mapMedia(mediaModel: MediaModel): Media {
        return MediaMapper.from(mediaModel)
    }

    private fun mapMovie(mediaModel: MediaModel, channel: Channel): Movie {
        return MovieMapper.from(mediaModel, channel)
    }

    private fun mapShow(mediaModel: MediaModel, channel: Channel): Show {
        return ShowMapper.from(mediaModel, channel)
    }

    private fun getProgramJoinedIdsFrom(response: MetadataResponse<MediaModel>): String {
        // Ids keep the order of the media results and are not deduplicated, so repeated programs
        // appear repeatedly in the request and the key.
        val programIds = response.results.map { it.programId }
        return TextUtils.join("|", programIds)
    }

    private fun getCache(key: String): CacheRoom? {
        return cacheDAO.getCache(key)
    }

    /**
     * An entry is unusable when it is absent or when isOutDated reports it older than cacheTime
     * allows.
     */
    private fun isInvalidCache(cache: CacheRoom?): Boolean {
        return cache == null || cache.isOutDated(cacheTime)
    }

    /**
     * The whole response is serialized, pager included, so hasNext and totalEntries come back the
     * same on a cache hit.
     */
    private fun <T> saveCache(key: String, response: MetadataResponse<T>) {
        cacheDAO.saveCache(CacheRoom(key, Gson().toJson(response)))
    }

    /**
     * Used for single-model results, which callers serialize themselves before saving.
     */
    private fun saveCache(key: String, jsonResponse: String) {
        cacheDAO.saveCache(CacheRoom(key, jsonResponse))
    }

    /**
     * VERSION goes with every request. CARD_FORMAT is used only for assets and THUMB_FORMAT only
     * for episodes, with IMAGE_QUALITY sent alongside both.
     */
    companion object {
        private const val CARD_FORMAT = "274x389"
        private const val IMAGE_QUALITY = 70
        private const val THUMB_FORMAT = "486x275"
        private const val VERSION = "v1"
    }
}
