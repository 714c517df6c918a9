/*
 * Turns an offer video resource from the domain layer into a rail cell view model, and turns that
 * cell into either a thumb view model or a mobile rails thumb value object. Domain enums pass
 * through private when-mappers, each with a fallback branch, so an unmatched or null value gets a
 * default instead of failing. The mapper holds no state. The cell that from produces is the input
 * both converters take, and the mobile converter also needs the caller's login flag.
 */
package com.selvoro.globosatplay.explore.view.mapper

import com.selvoro.globosatplay.explore.view.model.VideoRailCellViewModel
import com.selvoro.globosatplay.offer_entity.ComponentType
import com.selvoro.globosatplay.offer_entity.OfferVideoResource
import com.selvoro.globosatplay.playground.model.AvailableForViewModel
import com.selvoro.globosatplay.playground.model.KindViewModel
import com.selvoro.globosatplay.playground.model.PageComponentTypeViewModel
import com.selvoro.globosatplay.playground.model.ThumbViewModel
import com.selvoro.globosatplay.playground.model.TitleViewModel
import com.selvoro.globosatplay.playground.model.TypeViewModel
import com.selvoro.globosatplay.titleentity.TitleType
import com.selvoro.globosatplay.videoentity.AvailableFor
import com.selvoro.globosatplay.videoentity.Kind
import com.selvoro.playkit.railsthumb.mobile.RailsThumbMobileVO

object VideoResourceViewModelMapper {

    /**
     * Arguments are passed by position, so their order must follow VideoRailCellViewModel's
     * constructor parameters. Availability, kind, title type and component type go through the
     * private mappers below, and every other field is copied unchanged.
     */
    fun from(offerVideoResource: OfferVideoResource): VideoRailCellViewModel {
        return VideoRailCellViewModel(
            offerVideoResource.id,
            offerVideoResource.headline,
            offerVideoResource.thumb,
            offerVideoResource.titleId,
            offerVideoResource.titleHeadline,
            offerVideoResource.duration,
            offerVideoResource.exhibitedAt,
            offerVideoResource.formattedDuration,
            fromSubscriptionTypeToAvailableFor(offerVideoResource.availableFor),
            fromKindTypeToKindViewModel(offerVideoResource.kind),
            mapTitleType(offerVideoResource.titleType),
            offerVideoResource.watchedProgress,
            mapComponentType(offerVideoResource.componentType),
        )
    }

    /**
     * Also positional. The seventh argument is always null, and titleHeadline is used twice: as
     * the second argument and as the headline of the nested TitleViewModel, next to titleId.
     */
    fun convertToThumbViewModel(videoRailCellViewModel: VideoRailCellViewModel): ThumbViewModel {
        return ThumbViewModel(
            videoRailCellViewModel.id,
            videoRailCellViewModel.titleHeadline,
            videoRailCellViewModel.headline,
            videoRailCellViewModel.formattedTime,
            videoRailCellViewModel.duration,
            videoRailCellViewModel.thumb,
            null,
            videoRailCellViewModel.availableFor,
            videoRailCellViewModel.kind,
            TitleViewModel(
                titleId = videoRailCellViewModel.titleId,
                headline = videoRailCellViewModel.titleHeadline
            ),
            videoRailCellViewModel.titleType,
            videoRailCellViewModel.watchedProgress,
            videoRailCellViewModel.componentType
        )
    }

    /**
     * The lock overlay shows only for SUBSCRIBER, so LOGGED_IN and ANONYMOUS items are both
     * drawn unlocked. Only KindViewModel.LIVE sets isLive.
     */
    fun convertToThumbMobileVO(videoRailCellViewModel: VideoRailCellViewModel, userIsLogged: Boolean): RailsThumbMobileVO {
        // userLogged comes straight from the caller's flag and is not derived from availableFor.
        // The two booleans compare the cell's already-mapped enums, so a resource with Kind.LIVE
        // becomes KindViewModel.LIVE in from and gives isLive = true here, while Kind.EPISODE
        // gives false.
        return RailsThumbMobileVO(
            id = videoRailCellViewModel.id,
            title = videoRailCellViewModel.titleHeadline,
            description = videoRailCellViewModel.headline,
            thumb = videoRailCellViewModel.thumb,
            duration = videoRailCellViewModel.duration,
            formattedDuration = videoRailCellViewModel.formattedTime,
            watchedProgress = videoRailCellViewModel.watchedProgress,
            userLogged = userIsLogged,
            isLive = videoRailCellViewModel.kind == KindViewModel.LIVE,
            availableForSubscriber = videoRailCellViewModel.availableFor == AvailableForViewModel.SUBSCRIBER
        )
    }

    private fun mapComponentType(componentType: ComponentType?): PageComponentTypeViewModel {
        // The subject is nullable, so a null component type and any constant not listed both fall
        // to else and become UNKNOWN.
        return when(componentType) {
            ComponentType.POSTER -> PageComponentTypeViewModel.POSTER
            ComponentType.THUMB -> PageComponentTypeViewModel.THUMB
            ComponentType.CONTINUEWATCHING -> PageComponentTypeViewModel.CONTINUEWATCHING
            ComponentType.OFFERHIGHLIGHT -> PageComponentTypeViewModel.OFFERHIGHLIGHT
            ComponentType.PREMIUMHIGHLIGHT -> PageComponentTypeViewModel.PREMIUMHIGHLIGHT
            ComponentType.TAKEOVER -> PageComponentTypeViewModel.TAKEOVER
            ComponentType.CHANNELSLOGO -> PageComponentTypeViewModel.CHANNELSLOGO
            else -> PageComponentTypeViewModel.UNKNOWN
        }
    }

    private fun mapTitleType(titleType: TitleType?): TypeViewModel {
        // TV_PROGRAM is the only name that changes, becoming PROGRAM. A null title type or any
        // unlisted constant becomes NONE.
        return when(titleType) {
            TitleType.SERIE -> TypeViewModel.SERIE
            TitleType.TV_PROGRAM -> TypeViewModel.PROGRAM
            TitleType.MOVIE -> TypeViewModel.MOVIE
            else -> TypeViewModel.NONE
        }
    }

    private fun fromSubscriptionTypeToAvailableFor(subscriptionType: AvailableFor): AvailableForViewModel {
        // The parameter is non-null. Any AvailableFor constant other than LOGGED_IN and SUBSCRIBER
        // becomes ANONYMOUS, which makes availableForSubscriber false in convertToThumbMobileVO.
        return when (subscriptionType) {
            AvailableFor.LOGGED_IN -> AvailableForViewModel.LOGGED_IN
            AvailableFor.SUBSCRIBER -> AvailableForViewModel.SUBSCRIBER
            else -> AvailableForViewModel.ANONYMOUS
        }
    }

    private fun fromKindTypeToKindViewModel(kindType: Kind): KindViewModel {
        // Six kinds map one-to-one by name. Any other Kind constant becomes KindViewModel.NONE, so
        // it can never set isLive in the mobile thumb.
        return when (kindType) {
            Kind.AD -> KindViewModel.AD
            Kind.EPISODE -> KindViewModel.EPISODE
            Kind.EXCERPT -> KindViewModel.EXCERPT
            Kind.EXTRA -> KindViewModel.EXTRA
            Kind.LIVE -> KindViewModel.LIVE
            Kind.SEGMENT -> KindViewModel.SEGMENT
            else -> KindViewModel.NONE
        }
    }
}
