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
        // position becomes groupAdUnit, and the click position key and value become the group key
        // and value.
        return AdvertisementViewModel(
            adUnit = ad.adUnit,
            groupAdUnit = ad.position,
            groupAdUnitKey = ad.clickPositionKey,
            groupAdUnitValue = ad.clickPosition,
            isTablet = ad.isTablet
        )
    }
}
