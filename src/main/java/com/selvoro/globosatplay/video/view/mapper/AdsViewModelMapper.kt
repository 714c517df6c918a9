/*
 * Builds an AdvertisementViewModel from an Advertisement by copying its fields one for one.
 */
package com.selvoro.globosatplay.video.view.mapper

import com.selvoro.globosatplay.advertisement.Advertisement
import com.selvoro.globosatplay.playground.model.AdvertisementViewModel

internal object AdsViewModelMapper {

    /**
     * Convert advertisement model to ViewModel.
     *
     * @return AdvertisementViewModel
     */
    fun from(ad: Advertisement): AdvertisementViewModel {
        // Nothing is derived or defaulted here: each view-model field equals the matching ad
        // field.
        return AdvertisementViewModel(
            adUnit = ad.adUnit,
            position = ad.position,
            clickPositionKey = ad.clickPositionKey,
            clickPosition = ad.clickPosition,
            isTablet = ad.isTablet
        )
    }
}
