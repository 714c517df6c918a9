/*
 * Converts offer data into see-all entities by walking the offer's resource list once and sending
 * each entry to the title or video converter. Those converters call the enum translators for type,
 * kind and availability. The offer's title, page and nextPage pass into the result unchanged, so a
 * caller can ask for the following page. No state is kept between calls.
 */
package com.selvoro.globosatplay.seeallitems.get.mapper

import com.selvoro.globosatplay.offer_entity.Offer
import com.selvoro.globosatplay.offer_entity.OfferTitleResource
import com.selvoro.globosatplay.offer_entity.OfferVideoResource
import com.selvoro.globosatplay.seeallentity.SeeAllAvailableFor
import com.selvoro.globosatplay.seeallentity.SeeAllItem
import com.selvoro.globosatplay.seeallentity.SeeAllItemType
import com.selvoro.globosatplay.seeallentity.SeeAllKind
import com.selvoro.globosatplay.seeallentity.SeeAllResult
import com.selvoro.globosatplay.seeallentity.SeeAllTitle
import com.selvoro.globosatplay.seeallentity.SeeAllVideo
import com.selvoro.globosatplay.titleentity.TitleType
import com.selvoro.globosatplay.videoentity.AvailableFor
import com.selvoro.globosatplay.videoentity.Kind

class SeeAllItemMapperImpl: SeeAllItemMapper {

    override fun mapOfferResult(offer: Offer): SeeAllResult {
        // Items are appended in the same order as the offer's resources, so output order matches
        // input order.
        val seeAllItemList: MutableList<SeeAllItem> = mutableListOf()
        offer.offerResourceList.forEach {
            // An entry that is neither a title nor a video resource matches no branch and is
            // dropped without error. An empty resource list yields an empty item list.
            when (it) {
                is OfferTitleResource -> {
                    seeAllItemList.add(mapTitleResourcesToSeeAllTitle(it))
                }
                is OfferVideoResource -> {
                    seeAllItemList.add(mapVideoResourcesToSeeAllVideos(it))
                }
            }
        }
        return SeeAllResult(offer.title, offer.page, offer.nextPage, seeAllItemList)
    }

    override fun mapTitleType(titleType: TitleType): SeeAllItemType {
        // Maps constants by identical name. This when expression has no else, so adding a
        // TitleType constant stops compilation here until a branch is added.
        return when(titleType) {
            TitleType.MOVIE -> SeeAllItemType.MOVIE
            TitleType.SERIE -> SeeAllItemType.SERIE
            TitleType.TV_PROGRAM -> SeeAllItemType.TV_PROGRAM
            TitleType.UNKNOWN -> SeeAllItemType.UNKNOWN
        }
    }

    override fun mapTitleResourcesToSeeAllTitle(offerTitleResource: OfferTitleResource): SeeAllTitle {
        // Only the type is translated; id, headline and poster are passed through as they are.
        return SeeAllTitle(
                offerTitleResource.titleId,
                offerTitleResource.headline,
                mapTitleType(offerTitleResource.type),
                offerTitleResource.poster)
    }

    override fun mapVideoResourcesToSeeAllVideos(offerVideoResource: OfferVideoResource): SeeAllVideo {
        // Arguments are positional and must follow the SeeAllVideo constructor order.
        // Availability, kind and title type are translated, and the other fields are passed
        // through.
        return SeeAllVideo(
                offerVideoResource.id,
                mapAvailableFor(offerVideoResource.availableFor),
                offerVideoResource.headline,
                mapKind(offerVideoResource.kind),
                offerVideoResource.watchedProgress,
                offerVideoResource.duration,
                offerVideoResource.exhibitedAt,
                offerVideoResource.formattedDuration,
                offerVideoResource.thumb,
                offerVideoResource.titleId,
                offerVideoResource.titleHeadline,
                mapTitleType(offerVideoResource.titleType))
    }

    override fun mapKind(kind: Kind): SeeAllKind {
        // Maps each constant by identical name, including UNKNONW, and is exhaustive like
        // mapTitleType.
        return when(kind) {
            Kind.EPISODE -> SeeAllKind.EPISODE
            Kind.LIVE -> SeeAllKind.LIVE
            Kind.EXCERPT -> SeeAllKind.EXCERPT
            Kind.SEGMENT -> SeeAllKind.SEGMENT
            Kind.EXTRA -> SeeAllKind.EXTRA
            Kind.AD -> SeeAllKind.AD
            Kind.TEASER -> SeeAllKind.TEASER
            Kind.UNKNONW -> SeeAllKind.UNKNONW
        }
    }

    override fun mapAvailableFor(availableFor: AvailableFor): SeeAllAvailableFor {
        // Unlike the other translators this one uses else, so any AvailableFor other than
        // LOGGED_IN or SUBSCRIBER, including a constant added later, becomes ANONYMOUS without a
        // compile error.
        return when(availableFor) {
            AvailableFor.LOGGED_IN -> SeeAllAvailableFor.LOGGED_IN
            AvailableFor.SUBSCRIBER -> SeeAllAvailableFor.SUBSCRIBER
            else -> SeeAllAvailableFor.ANONYMOUS
        }
    }

}
