/*
 * Turns an offer's video resource into the rail cell model used by the channel home, then reshapes
 * that cell into a ThumbViewModel or a RailsThumbMobileVO for display. Data flows one way. from()
 * builds the cell and passes each domain enum through a private when that falls back to a neutral
 * value. The two convert functions read only from that cell. The object keeps no state, so its
 * functions can be called in any order.
 */
package com.selvoro.globosatplay.channelhome.view.mapper

import com.selvoro.globosatplay.channelhome.view.model.VideoRailCellViewModel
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
     * Scalar fields are copied straight across, and formattedDuration is renamed to formattedTime
     * on the cell. availableFor, kind, componentType and titleType go through the private mappers,
     * so an unlisted value never throws here. Instead it becomes ANONYMOUS, NONE, UNKNOWN or NONE
     * respectively.
     */
    fun from(offerVideoResource: OfferVideoResource): VideoRailCellViewModel {
        return VideoRailCellViewModel(
            id = offerVideoResource.id,
            headline = offerVideoResource.headline,
            thumb = offerVideoResource.thumb,
            titleId = offerVideoResource.titleId,
            titleHeadline = offerVideoResource.titleHeadline,
            formattedTime = offerVideoResource.formattedDuration,
            duration = offerVideoResource.duration,
            exhibitedAt = offerVideoResource.exhibitedAt,
            availableFor = fromSubscriptionTypeToAvailableFor(offerVideoResource.availableFor),
            kind = fromKindTypeToKindViewModel(offerVideoResource.kind),
            componentType = mapComponentType(offerVideoResource.componentType),
            watchedProgress = offerVideoResource.watchedProgress,
            type = mapTitleType(offerVideoResource.titleType)
        )
    }

    /**
     * A null componentType maps to UNKNOWN, and so does any constant without a branch. A
     * ComponentType constant added later will also show as UNKNOWN until a branch is written here.
     */
    private fun mapComponentType(componentType: ComponentType?): PageComponentTypeViewModel =
        when (componentType) {
            ComponentType.POSTER -> PageComponentTypeViewModel.POSTER
            ComponentType.THUMB -> PageComponentTypeViewModel.THUMB
            ComponentType.CONTINUEWATCHING -> PageComponentTypeViewModel.CONTINUEWATCHING
            ComponentType.OFFERHIGHLIGHT -> PageComponentTypeViewModel.OFFERHIGHLIGHT
            ComponentType.PREMIUMHIGHLIGHT -> PageComponentTypeViewModel.PREMIUMHIGHLIGHT
            ComponentType.TAKEOVER -> PageComponentTypeViewModel.TAKEOVER
            ComponentType.CHANNELSLOGO -> PageComponentTypeViewModel.CHANNELSLOGO
            else -> PageComponentTypeViewModel.UNKNOWN
        }

    /**
     * A null titleType, or any TitleType other than these three, maps to NONE. TV_PROGRAM is the
     * only branch whose view-model name differs, becoming PROGRAM.
     */
    private fun mapTitleType(titleType: TitleType?): TypeViewModel =
        when (titleType) {
            TitleType.TV_PROGRAM -> TypeViewModel.PROGRAM
            TitleType.SERIE -> TypeViewModel.SERIE
            TitleType.MOVIE -> TypeViewModel.MOVIE
            else -> TypeViewModel.NONE
        }

    /**
     * The title headline feeds both the title and the nested TitleViewModel headline. exhibitedAt
     * is always left null by this mapper.
     */
    fun convertToThumbViewModel(videoRailCellViewModel: VideoRailCellViewModel): ThumbViewModel {
        // The cell's headline becomes the description, while titleHeadline serves as the title.
        return ThumbViewModel(
            id = videoRailCellViewModel.id,
            title = videoRailCellViewModel.titleHeadline,
            description = videoRailCellViewModel.headline,
            formattedDuration = videoRailCellViewModel.formattedTime,
            duration = videoRailCellViewModel.duration,
            thumb = videoRailCellViewModel.thumb,
            exhibitedAt = null,
            availableForViewModel = videoRailCellViewModel.availableFor,
            kindViewModel = videoRailCellViewModel.kind,
            titleViewModel = TitleViewModel(titleId = videoRailCellViewModel.titleId, headline = videoRailCellViewModel.titleHeadline),
            watchedProgress = videoRailCellViewModel.watchedProgress,
            typeViewModel = videoRailCellViewModel.type,
            componentType = videoRailCellViewModel.componentType
        )
    }

    /**
     * userIsLogged passes straight through as userLogged. isLive is true only for
     * KindViewModel.LIVE.
     */
    fun convertToThumbMobileVO(
        videoRailCellViewModel: VideoRailCellViewModel,
        userIsLogged: Boolean
    ): RailsThumbMobileVO {
        // availableForSubscriber is true only for SUBSCRIBER, so a LOGGED_IN cell reports false
        // just as an ANONYMOUS one does. The cell's titleId, exhibitedAt, type and componentType
        // are not carried into the VO.
        return RailsThumbMobileVO(
            id = videoRailCellViewModel.id,
            title = videoRailCellViewModel.titleHeadline,
            description = videoRailCellViewModel.headline,
            thumb = videoRailCellViewModel.thumb,
            formattedDuration = videoRailCellViewModel.formattedTime,
            duration = videoRailCellViewModel.duration,
            watchedProgress = videoRailCellViewModel.watchedProgress,
            userLogged = userIsLogged,
            isLive = videoRailCellViewModel.kind == KindViewModel.LIVE,
            availableForSubscriber = videoRailCellViewModel.availableFor == AvailableForViewModel.SUBSCRIBER
        )
    }

    /**
     * Every AvailableFor value other than SUBSCRIBER and LOGGED_IN falls to ANONYMOUS, which makes
     * anonymous the fallback access level.
     */
    private fun fromSubscriptionTypeToAvailableFor(subscriptionType: AvailableFor) =
            when (subscriptionType){
                AvailableFor.SUBSCRIBER -> {
                    AvailableForViewModel.SUBSCRIBER
                }
                AvailableFor.LOGGED_IN ->{
                    AvailableForViewModel.LOGGED_IN
                }
                else -> AvailableForViewModel.ANONYMOUS
            }

    /**
     * Six Kind constants map one-to-one by name, and any other becomes NONE.
     * convertToThumbMobileVO treats NONE as not live.
     */
    private fun fromKindTypeToKindViewModel(kindType: Kind) =
            when(kindType){
                Kind.EPISODE -> {
                    KindViewModel.EPISODE
                }
                Kind.EXCERPT -> {
                    KindViewModel.EXCERPT
                }
                Kind.SEGMENT -> {
                    KindViewModel.SEGMENT
                }
                Kind.LIVE -> {
                    KindViewModel.LIVE
                }
                Kind.EXTRA ->{
                    KindViewModel.EXTRA
                }
                Kind.AD ->{
                    KindViewModel.AD
                }
                else -> KindViewModel.NONE
            }

}
