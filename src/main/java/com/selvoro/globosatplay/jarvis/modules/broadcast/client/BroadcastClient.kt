/*
 * Fetches broadcast data from a GraphQL service through an Apollo client: images for one media
 * item, the broadcasts on air now, daily schedules, and title covers. Each public suspend method
 * has a private builder that creates its query. The builder sets image, cover and logo sizes from
 * the instance's Scale through the mapper objects. The method then awaits the query and unwraps
 * the response with non-null assertions. Apollo errors and missing fields are both rethrown as
 * IOException, so callers handle a single exception type.
 */
package com.selvoro.globosatplay.jarvis.modules.broadcast.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.modules.broadcast.formatter.CoordinateFormatter
import com.selvoro.globosatplay.jarvis.modules.broadcast.get.broadcast.GetBroadcastByDayByMediaIdQuery
import com.selvoro.globosatplay.jarvis.modules.broadcast.get.broadcast.GetBroadcastsByDayQuery
import com.selvoro.globosatplay.jarvis.modules.broadcast.get.broadcast.GetNowBroadcastByMediaIdQuery
import com.selvoro.globosatplay.jarvis.modules.broadcast.get.broadcast.GetNowBroadcastsQuery
import com.selvoro.globosatplay.jarvis.modules.broadcast.get.broadcastImage.BroadcastImageGetterQuery
import com.selvoro.globosatplay.jarvis.modules.broadcast.get.cover.GetCoverQuery
import com.selvoro.globosatplay.jarvis.modules.broadcast.mapper.CoverHeightMapper
import com.selvoro.globosatplay.jarvis.modules.broadcast.mapper.ImageOnAirMapper
import com.selvoro.globosatplay.jarvis.modules.broadcast.mapper.LogoHeightMapper
import com.selvoro.globosatplay.jarvis.modules.broadcast.mapper.TrimmedLogoMapper
import com.selvoro.globosatplay.jarvis.type.BroadcastInput
import com.selvoro.globosatplay.jarvis.type.CoordinatesData
import java.io.IOException
import java.util.Date

/**
 * The scale is fixed for each instance, so every query this client builds asks for image sizes at
 * the same display scale.
 */
internal class BroadcastClient(
    private val client: ApolloClient,
    private val scale: Scale
) {

    suspend fun getBroadcastImage(
        mediaId: String,
        limit: Int,
        latitude: Double?,
        longitude: Double?
    ): BroadcastImageGetterQuery.Broadcast {
        // The !! assertions turn a missing data or broadcast field into a NullPointerException,
        // which the second catch converts. Apollo request and parse failures are caught by the
        // first catch.
        try {
            return buildBroadcastImageGetterByDayQuery(mediaId, limit, latitude, longitude)
                .run { client.query(this).await() }
                .run { data!!.broadcast()!! }
        } catch (e: ApolloException) {
            // The message is nullable, and toString turns a null message into the text "null"
            // instead of passing null to IOException.
            throw IOException(e.message.toString())
        } catch (e: NullPointerException) {
            // The NullPointerException is not attached as a cause, so the caller only sees the
            // text "null fields".
            throw IOException("null fields")
        }
    }

    private fun buildBroadcastImageGetterByDayQuery(
        mediaId: String,
        limit: Int,
        latitude: Double?,
        longitude: Double?
    ): BroadcastImageGetterQuery {
        val builder = BroadcastImageGetterQuery.builder()
        // Coordinates are sent only when both values are present. If only one is given, the query
        // is built with no location at all.
        if (latitude != null && longitude != null) {
            builder.coordinates(buildQueryCoordinates(latitude, longitude))
        }
        // The same scale is mapped into separate sizes for mobile, tablet portrait and tablet
        // landscape, so one response carries image variants for every layout.
        return builder
            .imageOnAirMobile(ImageOnAirMapper.toMobile(scale))
            .imageOnAirTabletPortrait(ImageOnAirMapper.toTabletPortrait(scale))
            .imageOnAirTabletLandscape(ImageOnAirMapper.toTabletLandscape(scale))
            .coverMobile(CoverHeightMapper.toMobile(scale))
            .coverTabletPortrait(CoverHeightMapper.toTabletPortrait(scale))
            .coverTabletLandscape(CoverHeightMapper.toTabletLandscape(scale))
            .mediaId(mediaId)
            .channelTrimmedLogoScale(TrimmedLogoMapper.from(scale))
            .limit(limit)
        .build()
    }

    private fun buildQueryCoordinates(
        latitude: Double,
        longitude: Double
    ): CoordinatesData {
        // Latitude and longitude pass through the same formatter before being set on
        // CoordinatesData.
        val lat = CoordinateFormatter.format(latitude)
        val long = CoordinateFormatter.format(longitude)
        return CoordinatesData.builder().lat(lat).long_(long).build()
    }

    /**
     * Returns every broadcast on air now for the given affiliate code.
     */
    suspend fun getNowBroadcasts(affiliateCode: String): List<GetNowBroadcastsQuery.Broadcast> {
        try {
            // toList copies the response list into a new Kotlin List. A null broadcasts field
            // fails the assertion and becomes IOException("null fields").
            return buildNowBroadcastsQuery(affiliateCode)
                .run { client.query(this).await() }
                .run { data!!.broadcasts()!!.toList() }
        } catch (e: ApolloException) {
            throw IOException(e.message.toString())
        } catch (e: NullPointerException) {
            throw IOException("null fields")
        }
    }

    private fun buildNowBroadcastsQuery(affiliateCode: String): GetNowBroadcastsQuery {
        // The only filter is the affiliate code, wrapped in BroadcastInput. The other values only
        // control image and logo sizes.
        return GetNowBroadcastsQuery.builder()
            .broadcastChannelLogoScales(LogoHeightMapper.from(scale))
            .imageOnAirMobile(ImageOnAirMapper.toMobile(scale))
            .imageOnAirTabletPortrait(ImageOnAirMapper.toTabletPortrait(scale))
            .imageOnAirTabletLandscape(ImageOnAirMapper.toTabletLandscape(scale))
            .broadcastChannelLogoScales(LogoHeightMapper.from(scale))
            .channelTrimmedLogoScale(TrimmedLogoMapper.from(scale))
            .filtersInput(BroadcastInput.builder().affiliateCode(affiliateCode).build())
            .build()
    }

    /**
     * Like getNowBroadcasts, but it returns a single broadcast for one media id under that
     * affiliate.
     */
    suspend fun getNowBroadcastByMediaId(
        mediaId: String,
        affiliateCode: String
    ): GetNowBroadcastByMediaIdQuery.Broadcast {
        try {
            return buildNowBroadcastQuery(mediaId, affiliateCode)
                .run { client.query(this).await() }
                .run { data!!.broadcast()!! }
        } catch (e: ApolloException) {
            throw IOException(e.message.toString())
        } catch (e: NullPointerException) {
            throw IOException("null fields")
        }
    }

    private fun buildNowBroadcastQuery(
        mediaId: String,
        affiliateCode: String
    ): GetNowBroadcastByMediaIdQuery {
        // This builds the same set of fields as buildNowBroadcastsQuery, plus the mediaId that
        // narrows the result to one broadcast.
        return GetNowBroadcastByMediaIdQuery.builder()
            .broadcastChannelLogoScales(LogoHeightMapper.from(scale))
            .imageOnAirMobile(ImageOnAirMapper.toMobile(scale))
            .imageOnAirTabletPortrait(ImageOnAirMapper.toTabletPortrait(scale))
            .imageOnAirTabletLandscape(ImageOnAirMapper.toTabletLandscape(scale))
            .mediaId(mediaId)
            .broadcastChannelLogoScales(LogoHeightMapper.from(scale))
            .channelTrimmedLogoScale(TrimmedLogoMapper.from(scale))
            .filtersInput(BroadcastInput.builder().affiliateCode(affiliateCode).build())
            .build()
    }

    /**
     * Returns the broadcasts of every channel for the given date.
     */
    suspend fun getBroadcastsByDay(date: Date): List<GetBroadcastsByDayQuery.Broadcast> {
        try {
            return buildAllBroadcastsFromAllChannelsByDay(date)
                .run { client.query(this).await() }
                .run { data!!.broadcasts()!!.toList() }
        } catch (e: ApolloException) {
            // Here the message is passed through unchanged, so a null Apollo message gives an
            // IOException with a null message.
            throw IOException(e.message)
        } catch (e: NullPointerException) {
            throw IOException("null fields")
        }
    }

    private fun buildAllBroadcastsFromAllChannelsByDay(date: Date): GetBroadcastsByDayQuery {
        // No affiliate, media or location filter is set; only the date selects the broadcasts.
        return GetBroadcastsByDayQuery.builder()
            .date(date)
            .broadcastChannelLogoScales(LogoHeightMapper.from(scale))
            .imageOnAirMobile(ImageOnAirMapper.toMobile(scale))
            .imageOnAirTabletPortrait(ImageOnAirMapper.toTabletPortrait(scale))
            .imageOnAirTabletLandscape(ImageOnAirMapper.toTabletLandscape(scale))
            .broadcastChannelLogoScales(LogoHeightMapper.from(scale))
            .channelTrimmedLogoScale(TrimmedLogoMapper.from(scale))
            .build()
    }

    /**
     * Returns one broadcast result for a media id on a date. Location is optional and is used only
     * when both coordinates are given.
     */
    suspend fun getBroadcastsByDateByMediaId(
        mediaId: String,
        date: Date,
        latitude: Double?,
        longitude: Double?
    ): GetBroadcastByDayByMediaIdQuery.Broadcast {
        try {
            // The class's scale property is passed in explicitly, so the builder's parameter
            // receives the same value the other builders read from the field.
            return buildAllBroadcastsForMediaIdByDate(mediaId, date, scale, latitude, longitude)
                .run { client.query(this).await() }
                .run { data!!.broadcast()!! }
        } catch (e: ApolloException) {
            throw IOException(e.message)
        } catch (e: NullPointerException) {
            throw IOException("null fields")
        }
    }

    /**
     * The scale parameter shadows the class property inside this method. Any caller that passed a
     * different Scale would change the sizes requested for this query only.
     */
    private fun buildAllBroadcastsForMediaIdByDate(
        mediaId: String,
        date: Date,
        scale: Scale,
        latitude: Double?,
        longitude: Double?
    ): GetBroadcastByDayByMediaIdQuery {
        val builder = GetBroadcastByDayByMediaIdQuery.builder()
        if (latitude != null && longitude != null) {
            builder.coordinates(buildQueryCoordinates(latitude, longitude))
        }
        return builder
            .mediaId(mediaId)
            .date(date)
            .broadcastChannelLogoScales(LogoHeightMapper.from(scale))
            .imageOnAirMobile(ImageOnAirMapper.toMobile(scale))
            .imageOnAirTabletPortrait(ImageOnAirMapper.toTabletPortrait(scale))
            .imageOnAirTabletLandscape(ImageOnAirMapper.toTabletLandscape(scale))
            .broadcastChannelLogoScales(LogoHeightMapper.from(scale))
            .channelTrimmedLogoScale(TrimmedLogoMapper.from(scale))
            .build()
    }

    suspend fun getCover(
        titleId: String
    ): GetCoverQuery.Cover {
        try {
            return buildCoverQuery(titleId)
                .run { client.query(this).await() }
                .run {
                    // A missing title or cover is turned into an explicit NullPointerException so
                    // it maps to "null fields" like the !! failures in the other methods. A null
                    // data field still fails on the !! assertion.
                    data!!.title()?.cover() ?: throw NullPointerException()
                }
        } catch (e: ApolloException) {
            throw IOException(e.message)
        } catch (e: NullPointerException) {
            throw IOException("null fields")
        }
    }

    private fun buildCoverQuery(
        titleId: String
    ): GetCoverQuery {
        // Only cover sizes are requested for the title id, using the same three layouts as the
        // broadcast image query.
        return GetCoverQuery.builder()
            .id(titleId)
            .coverMobile(CoverHeightMapper.toMobile(scale))
            .coverTabletPortrait(CoverHeightMapper.toTabletPortrait(scale))
            .coverTabletLandscape(CoverHeightMapper.toTabletLandscape(scale))
            .build()
    }
}
