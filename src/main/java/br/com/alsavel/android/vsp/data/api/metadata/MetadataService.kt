/*
 * Declares the Retrofit endpoints of the metadata API for channels, programs, media and assets,
 * each fetched singly by id or as a list wrapped in MetadataResponse. Every call takes an API
 * version that becomes the first path segment and an Authorization header value, while the
 * companion object holds the base URL and the parameter names the annotations refer to. Methods
 * return unexecuted Calls, so the caller chooses whether to execute or enqueue them.
 */
package br.com.alsavel.android.vsp.data.api.metadata

import br.com.alsavel.android.vsp.data.api.metadata.model.AssetModel
import br.com.alsavel.android.vsp.data.api.metadata.model.ChannelModel
import br.com.alsavel.android.vsp.data.api.metadata.model.MediaModel
import br.com.alsavel.android.vsp.data.api.metadata.model.ProgramModel
import br.com.alsavel.android.vsp.data.api.metadata.response.MetadataResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

internal interface MetadataService {

	companion object {

		/**
		 * Ends with a slash, which Retrofit requires of a base URL so that relative paths such as
		 * {version}/channels.json resolve under it.
		 */
		const val BASE_URL = "https://api-metadata.example/"

		private const val VERSION_KEY: String = "version"
		private const val ID_KEY: String = "id"
		private const val PAGE_KEY: String = "page"
		private const val CHANNEL_ID_KEY: String = "channel_id"
		private const val PROGRAM_SLUG_KEY: String = "globotvapi_legacy_slug"
		private const val PROGRAM_ID_KEY: String = "program_id"
		private const val SEASON_KEY: String = "season"
		private const val GLOBOVIDEO_IDS_KEY: String = "globovideos_ids"
		private const val ORDER_BY_KEY = "order_by"

		private const val CARD_FORMAT_KEY = "card_format"
		private const val IMAGE_QUALITY_KEY = "quality"
		private const val THUMB_FORMAT_KEY = "thumb_format"
		private const val AUTHORIZATION_KEY = "Authorization"
	}

	/**
	 * Substitutes version and id into the path, e.g. version v1 and id 5 give v1/channels/5.json.
	 */
	@GET("{version}/channels/{id}.json")
	fun getChannel(@Path(VERSION_KEY) version: String,
				   @Header(AUTHORIZATION_KEY) authorization: String,
				   @Path(ID_KEY) id: Int): Call<ChannelModel>

	@GET("{version}/channels.json")
	fun getChannels(@Path(VERSION_KEY) version: String,
					@Header(AUTHORIZATION_KEY) authorization: String): Call<MetadataResponse<ChannelModel>>

	@GET("{version}/programs.json")
	fun getPrograms(@Path(VERSION_KEY) version: String,
					@Header(AUTHORIZATION_KEY) authorization: String,
					@Query(CHANNEL_ID_KEY) channelID: Int,
					@Query(PAGE_KEY) page: Int): Call<MetadataResponse<ProgramModel>>

	/**
	 * Overloads the list lookup, taking ids as one string under the globovideos_ids query instead
	 * of a channel and page.
	 */
	@GET("{version}/programs.json")
	fun getPrograms(@Path(VERSION_KEY) version: String,
					@Header(AUTHORIZATION_KEY) authorization: String,
					@Query(GLOBOVIDEO_IDS_KEY) programIds: String): Call<MetadataResponse<ProgramModel>>

	/**
	 * Queries the list endpoint filtered by slug and channel, so the program comes back inside a
	 * MetadataResponse rather than alone.
	 */
	@GET("{version}/programs.json")
	fun getProgram(@Path(VERSION_KEY) version: String,
					@Header(AUTHORIZATION_KEY) authorization: String,
					@Query(PROGRAM_SLUG_KEY) programSlug: String,
					@Query(CHANNEL_ID_KEY) channelId: Int): Call<MetadataResponse<ProgramModel>>

	@GET("{version}/programs/{id}.json")
	fun getProgram(@Path(VERSION_KEY) version: String,
				   @Header(AUTHORIZATION_KEY) authorization: String,
				   @Path(ID_KEY) id: Int): Call<ProgramModel>

	@GET("{version}/media.json")
	fun getMedias(@Path(VERSION_KEY) version: String,
				  @Header(AUTHORIZATION_KEY) authorization: String,
				  @Query(PROGRAM_ID_KEY) programId: Int,
				  @Query(SEASON_KEY) season: Int?,
				  @Query(THUMB_FORMAT_KEY) thumbFormat: String,
				  @Query(IMAGE_QUALITY_KEY) imageQuality: Int,
				  @Query(PAGE_KEY) page: Int,
				  @Query(ORDER_BY_KEY) publishedAt: String): Call<MetadataResponse<MediaModel>>

	@GET("{version}/media.json")
	fun getMedias(@Path(VERSION_KEY) version: String,
				  @Header(AUTHORIZATION_KEY) authorization: String,
				  @Query(GLOBOVIDEO_IDS_KEY) globovideoIds: String,
				  @Query(PAGE_KEY) page: Int): Call<MetadataResponse<MediaModel>>

	@GET("{version}/media/{id}.json")
	fun getMedia(@Path(VERSION_KEY) version: String,
				   @Header(AUTHORIZATION_KEY) authorization: String,
				   @Path(ID_KEY) id: Int): Call<MediaModel>

	@GET("{version}/assets.json")
	fun getAssets(@Path(VERSION_KEY) version: String,
				  @Header(AUTHORIZATION_KEY) authorization: String,
				  @Query(CHANNEL_ID_KEY) channelID: Int,
				  @Query(CARD_FORMAT_KEY) cardFormat: String,
				  @Query(IMAGE_QUALITY_KEY) imageQuality: Int,
				  @Query(PAGE_KEY) page: Int): Call<MetadataResponse<AssetModel>>
}
