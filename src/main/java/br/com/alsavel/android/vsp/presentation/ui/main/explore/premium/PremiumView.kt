/*
 * Callbacks the presenter makes to the premium screen: header, loading state, channel rows, list
 * retry, and the redirect message or error for a slug.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.premium

import br.com.alsavel.android.vsp.presentation.ui.main.explore.premium.detail.RedirectMessageViewModel

interface PremiumView {

    fun setPremiumHeader()

    fun showPremiumLoading()

    fun updatePremiumChannels(viewModels: List<PremiumViewModel>)

    fun showPremiumTryAgain()

    fun showPremiumRedirectMessage(viewModel: RedirectMessageViewModel)

    fun showPremiumRedirectError(slug: String)
}
