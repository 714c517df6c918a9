/*
 * Copies an Advertisement's ad unit, position, click position key, click position and tablet flag
 * into an AdvertisementViewModel.
 */
package com.selvoro.globosatplay.channelhome.view.mapper

import com.selvoro.globosatplay.advertisement.Advertisement
import com.selvoro.globosatplay.channelhome.view.model.AdvertisementViewModel

object AdvertisementViewModelMapper {

    fun from(ad: Advertisement) = AdvertisementViewModel(
            ad.adUnit,
            ad.position,
            ad.clickPositionKey,
            ad.clickPosition,
            ad.isTablet)
}
