/*
 * Receives ads to display, and removal requests, from both advertisement presenters.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.advertisement

import br.com.alsavel.android.vsp.presentation.ui.consumption.advertisement.AdvertisementViewModel

interface AdvertisementsView {

    fun showAdvertisement(advertisements: List<AdvertisementViewModel>)

    fun removeAdsFromView()

}
