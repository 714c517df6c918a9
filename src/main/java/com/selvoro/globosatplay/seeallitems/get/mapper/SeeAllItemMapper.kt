/*
 * Declares the contract for turning an offer and its resources into see-all entities, with one
 * method per conversion step: the whole offer result, title and video resources, and the enum
 * translations those steps rely on. The nested factory always returns the default implementation.
 */
package com.selvoro.globosatplay.seeallitems.get.mapper

import com.selvoro.globosatplay.offer_entity.Offer
import com.selvoro.globosatplay.offer_entity.OfferTitleResource
import com.selvoro.globosatplay.offer_entity.OfferVideoResource
import com.selvoro.globosatplay.seeallentity.SeeAllAvailableFor
import com.selvoro.globosatplay.seeallentity.SeeAllItemType
import com.selvoro.globosatplay.seeallentity.SeeAllKind
import com.selvoro.globosatplay.seeallentity.SeeAllResult
import com.selvoro.globosatplay.seeallentity.SeeAllTitle
import com.selvoro.globosatplay.seeallentity.SeeAllVideo
import com.selvoro.globosatplay.titleentity.TitleType
import com.selvoro.globosatplay.videoentity.AvailableFor
import com.selvoro.globosatplay.videoentity.Kind

interface SeeAllItemMapper {
    fun mapOfferResult(offer: Offer): SeeAllResult
    fun mapTitleType(titleType: TitleType): SeeAllItemType
    fun mapTitleResourcesToSeeAllTitle(offerTitleResource: OfferTitleResource): SeeAllTitle
    fun mapVideoResourcesToSeeAllVideos(offerVideoResource: OfferVideoResource): SeeAllVideo
    fun mapKind(kind: Kind): SeeAllKind
    fun mapAvailableFor(availableFor: AvailableFor): SeeAllAvailableFor

    class Factory() {
        /**
         * Each call builds a new SeeAllItemMapperImpl; that class has no fields, so any instance
         * behaves the same.
         */
        fun make(): SeeAllItemMapper {
            return SeeAllItemMapperImpl()
        }
    }

}
