/*
 * Converts domain Advertisement objects into AdvertisementViewModel rows, either one at a time or
 * as a whole list kept in the same order.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.advertisement

import br.com.alsavel.android.vsp.domain.advertisement.Advertisement

class AdvertisementViewModelMapper {

  companion object {
    /**
     * isShown is always set to true here, unlike the data class default of false.
     */
    fun from(advertisement: Advertisement) = AdvertisementViewModel(
        advertisement.position,
        advertisement.adUnit,
        advertisement.clickPositionKey,
        advertisement.clickPosition,
        true
    )
    
    fun from(advertisements: List<Advertisement>): List<AdvertisementViewModel> {
      val newList = mutableListOf<AdvertisementViewModel>()
      advertisements.forEach {
        newList.add(from(it))
      }
      return newList
    }
  }

}
